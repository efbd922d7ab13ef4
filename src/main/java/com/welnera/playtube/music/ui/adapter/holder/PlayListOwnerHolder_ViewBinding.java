/*
 * Fills and clears the five fields of PlayListOwnerHolder. The constructor looks up each id in the
 * row view and casts it to the declared type. unbind nulls every field so the holder stops
 * referring to those views.
 */
package com.welnera.playtube.music.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnera.playtube.R;

import butterknife.internal.Utils;

public class PlayListOwnerHolder_ViewBinding implements Unbinder {
  private PlayListOwnerHolder target;

  public PlayListOwnerHolder_ViewBinding(PlayListOwnerHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the quoted field.
    target.check = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_check, "field 'check'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_description, "field 'description'", TextView.class);
    target.numberTrack = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_number_of_track, "field 'numberTrack'", TextView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_thumbnail, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayListOwnerHolder target = this.target;
    // Clearing target first means a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
    target.description = null;
    target.numberTrack = null;
    target.thumb = null;
    target.title = null;
  }
}
