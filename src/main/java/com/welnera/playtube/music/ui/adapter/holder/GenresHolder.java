/*
 * Holds a genre row's rounded thumbnail and title, filled by ButterKnife.bind in the constructor
 * through GenresHolder_ViewBinding. The getters expose them to the adapter that binds genre data.
 */
package com.welnera.playtube.music.ui.adapter.holder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.view.ForegroundTextView;
import com.welnera.playtube.music.ui.view.RoundedImageView;

import unnamed.BaseViewHolder;

public class GenresHolder extends BaseViewHolder {
    @BindView(R.id.iv_genres_thumb) protected RoundedImageView thumb;
    @BindView(R.id.tv_genres_title) protected ForegroundTextView title;

    public GenresHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ForegroundTextView getTitle() {
        return title;
    }

    public RoundedImageView getThumb() {
        return thumb;
    }
}
