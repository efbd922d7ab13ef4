/*
 * Holds the views of a horizontal video row: channel name, rounded thumbnail, more-options icon
 * and title. ButterKnife.bind in the constructor fills all four through
 * HoriVideoHolder_ViewBinding. Each getter returns one of them so an adapter can set text, images
 * and click handlers.
 */
package com.welnera.playtube.music.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.view.RoundedImageView;

import unnamed.BaseViewHolder;

public class HoriVideoHolder extends BaseViewHolder {
    @BindView(R.id.tv_video_horizon_channel) protected TextView channelTitle;
    @BindView(R.id.iv_video_horizon_thumb) protected RoundedImageView imageView;
    @BindView(R.id.iv_more_option) protected ImageView moreOption;
    @BindView(R.id.tv_video_horizon_title) protected TextView title;

    public HoriVideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public RoundedImageView getImageView() {
        return imageView;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getChannelTitle() {
        return channelTitle;
    }

    public ImageView getMoreOption() {
        return moreOption;
    }
}
