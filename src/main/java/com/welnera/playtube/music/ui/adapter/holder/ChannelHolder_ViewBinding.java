/*
 * Fills and clears ChannelHolder's thumb and title. The constructor looks up both ids in the row
 * view, and unbind nulls them and drops the target so that a second unbind throws.
 */
package com.welnera.playtube.music.ui.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;

import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.view.SquareImageView;

import butterknife.internal.Utils;

public class ChannelHolder_ViewBinding implements Unbinder {
  private ChannelHolder target;

  public ChannelHolder_ViewBinding(ChannelHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field when the id is missing or the view is of
    // another type.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.tv_channel_thumb, "field 'thumb'", SquareImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'title'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ChannelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
  }
}
