/*
 * Holds a channel row's square thumbnail and title, which ButterKnife.bind fills in the
 * constructor through ChannelHolder_ViewBinding. The getters hand those views to whichever adapter
 * binds channel data.
 */
package com.welnera.playtube.music.ui.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.view.SquareImageView;

import unnamed.BaseViewHolder;

public class ChannelHolder extends BaseViewHolder {
    @BindView(R.id.tv_channel_thumb) protected SquareImageView thumb;
    @BindView(R.id.tv_channel_title) protected AppCompatTextView title;

    public ChannelHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public SquareImageView getThumb() {
        return thumb;
    }

    public AppCompatTextView getTitle() {
        return title;
    }
}
