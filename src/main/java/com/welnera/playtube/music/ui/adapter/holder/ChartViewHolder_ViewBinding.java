/*
 * Fills and clears the five chart row fields of ChartViewHolder. The constructor looks up each id
 * in the row view and casts it to the declared type. unbind nulls every field so the holder no
 * longer refers to those views.
 */
package com.welnera.playtube.music.ui.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.view.ForegroundImageView;

import butterknife.internal.Utils;

public class ChartViewHolder_ViewBinding implements Unbinder {
  private ChartViewHolder target;

  public ChartViewHolder_ViewBinding(ChartViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the quoted field.
    target.author = Utils.findRequiredViewAsType(source, R.id.chart_video_author, "field 'author'", AppCompatTextView.class);
    target.option = Utils.findRequiredViewAsType(source, R.id.chart_option, "field 'option'", ForegroundImageView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.chart_position, "field 'position'", AppCompatTextView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.chart_thumb, "field 'thumb'", ForegroundImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.chart_video_title, "field 'title'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Copying and then clearing target first makes a repeated unbind throw instead of running
    // twice.
    ChartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.author = null;
    target.option = null;
    target.position = null;
    target.thumb = null;
    target.title = null;
  }
}
