/*
 * Declares the five views of a chart row, which ChartViewHolder_ViewBinding fills. The protected
 * no-argument constructor passes null to BaseViewHolder and calls no binding. The fields therefore
 * stay null until a ChartViewHolder_ViewBinding is built for a view.
 */
package com.welnera.playtube.music.ui.adapter.holder;

import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.view.ForegroundImageView;

import unnamed.BaseViewHolder;

public class ChartViewHolder extends BaseViewHolder {
    @BindView(R.id.chart_video_author)
    protected AppCompatTextView author;
    @BindView(R.id.chart_option)
    protected ForegroundImageView option;
    @BindView(R.id.chart_position)
    protected AppCompatTextView position;
    @BindView(R.id.chart_thumb)
    protected ForegroundImageView thumb;
    @BindView(R.id.chart_video_title)
    protected AppCompatTextView title;

    protected ChartViewHolder() {
        super(null);
    }
}
