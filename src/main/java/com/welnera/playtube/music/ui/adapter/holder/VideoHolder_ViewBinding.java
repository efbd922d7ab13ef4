/*
 * Fills and clears the seven fields of VideoHolder. The constructor looks up each id in the row
 * view and casts it to the declared type. unbind nulls the same fields and drops the target, so a
 * holder bound once can be unbound once.
 */
package com.welnera.playtube.music.ui.adapter.holder;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.view.ForegroundImageView;

import butterknife.internal.Utils;

public class VideoHolder_ViewBinding implements Unbinder {
  private VideoHolder target;

  public VideoHolder_ViewBinding(VideoHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing or the
    // view is of another type.
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'count'", TextView.class);
    target.descript = Utils.findRequiredViewAsType(source, R.id.tv_video_descript, "field 'descript'", TextView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.iv_add_to_playlist, "field 'favorite'", AppCompatImageView.class);
    target.moreOption = Utils.findRequiredViewAsType(source, R.id.iv_more_video_option, "field 'moreOption'", ForegroundImageView.class);
    target.pos = Utils.findRequiredViewAsType(source, R.id.chart_position, "field 'pos'", TextView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'thumb'", ForegroundImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoHolder target = this.target;
    // Copying and then clearing target before nulling the fields makes a second unbind throw
    // instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.descript = null;
    target.favorite = null;
    target.moreOption = null;
    target.pos = null;
    target.thumb = null;
    target.title = null;
  }
}
