/*
 * Declares a playlist row's thumbnail and name fields for PlayListHolder_ViewBinding; the
 * protected constructor passes null to BaseViewHolder and binds nothing.
 */
package com.welnera.playtube.music.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welnera.playtube.R;

import unnamed.BaseViewHolder;

public class PlayListHolder extends BaseViewHolder {
    @BindView(R.id.iv_playlist_thumb) protected ImageView thumb;
    @BindView(R.id.tv_playlist_name) protected TextView title;

    protected PlayListHolder() {
        super(null);
    }
}
