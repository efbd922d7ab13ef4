/*
 * Fills and clears the four fields of HoriVideoHolder. The constructor looks up each id in the row
 * view and casts it to the declared type. unbind nulls the same fields and drops the target, so
 * calling it again throws.
 */
package com.welnera.playtube.music.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.view.RoundedImageView;

import butterknife.internal.Utils;

public class HoriVideoHolder_ViewBinding implements Unbinder {
  private HoriVideoHolder target;

  public HoriVideoHolder_ViewBinding(HoriVideoHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing or the
    // view is of another type.
    target.channelTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_horizon_channel, "field 'channelTitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_video_horizon_thumb, "field 'imageView'", RoundedImageView.class);
    target.moreOption = Utils.findRequiredViewAsType(source, R.id.iv_more_option, "field 'moreOption'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_video_horizon_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    HoriVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelTitle = null;
    target.imageView = null;
    target.moreOption = null;
    target.title = null;
  }
}
