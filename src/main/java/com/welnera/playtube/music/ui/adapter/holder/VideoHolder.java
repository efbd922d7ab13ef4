/*
 * Holds a video row's seven views: count, description, add-to-playlist icon, more-options icon,
 * position, thumbnail and title. ButterKnife.bind in the constructor fills them through
 * VideoHolder_ViewBinding, and the getters hand each one to the adapter that binds the row. The
 * position text uses the id chart_position, the same id ChartViewHolder binds to its own position
 * field.
 */
package com.welnera.playtube.music.ui.adapter.holder;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.view.ForegroundImageView;

import unnamed.BaseViewHolder;

public class VideoHolder extends BaseViewHolder {
    @BindView(R.id.tv_video_count) protected TextView count;
    @BindView(R.id.tv_video_descript) protected TextView descript;
    @BindView(R.id.iv_add_to_playlist) protected AppCompatImageView favorite;
    @BindView(R.id.iv_more_video_option) protected ForegroundImageView moreOption;
    @BindView(R.id.chart_position) protected TextView pos;
    @BindView(R.id.iv_video_thumb) protected ForegroundImageView thumb;
    @BindView(R.id.tv_video_title) protected TextView title;

    public VideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    public ForegroundImageView getThumb() {
        return thumb;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDescript() {
        return descript;
    }

    public TextView getPos() {
        return pos;
    }

    public TextView getCount() {
        return count;
    }

    public AppCompatImageView getFavorite() {
        return favorite;
    }

    public ForegroundImageView getMoreOption() {
        return moreOption;
    }
}
