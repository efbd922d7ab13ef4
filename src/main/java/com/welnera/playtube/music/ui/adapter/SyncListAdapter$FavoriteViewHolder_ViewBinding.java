/*
 * Fills and clears the four view fields of SyncListAdapter.FavoriteViewHolder. ButterKnife.bind in
 * the holder's constructor finds this class by the holder's binary name plus _ViewBinding. Its
 * constructor looks up each id in the inflated favorites row, and unbind nulls the same fields.
 */
package com.welnera.playtube.music.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.widget.UnderLineTextView;

import butterknife.internal.Utils;

public class SyncListAdapter$FavoriteViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind clears it, which is how a second unbind is detected.
   */
  private SyncListAdapter.FavoriteViewHolder target;

  public SyncListAdapter$FavoriteViewHolder_ViewBinding(SyncListAdapter.FavoriteViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the quoted field when the id is missing from the row or the
    // view has another type.
    target.moreOption = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_more, "field 'moreOption'", ImageView.class);
    target.numTrack = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_number_of_track, "field 'numTrack'", UnderLineTextView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_thumbnail, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SyncListAdapter.FavoriteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreOption = null;
    target.numTrack = null;
    target.thumb = null;
    target.title = null;
  }
}
