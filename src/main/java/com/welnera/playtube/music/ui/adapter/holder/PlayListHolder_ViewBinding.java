/*
 * Fills and clears PlayListHolder's thumb and title. The constructor looks up both ids in the
 * given view, and unbind nulls them.
 */
package com.welnera.playtube.music.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnera.playtube.R;

import butterknife.internal.Utils;

public class PlayListHolder_ViewBinding implements Unbinder {
  private PlayListHolder target;

  public PlayListHolder_ViewBinding(PlayListHolder target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_playlist_thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_playlist_name, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayListHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
  }
}
