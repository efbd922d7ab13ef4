/*
 * Holds an owned-playlist row: check mark, description, track count, thumbnail and title, all
 * filled by ButterKnife.bind through PlayListOwnerHolder_ViewBinding. SyncListAdapter creates it
 * for playlist rows. It sets title, description and thumbnail through the getters and hides the
 * check mark.
 */
package com.welnera.playtube.music.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnera.playtube.R;

import unnamed.BaseViewHolder;

public class PlayListOwnerHolder extends BaseViewHolder {
    @BindView(R.id.view_row_playlist_check) protected ImageView check;
    @BindView(R.id.view_row_playlist_description) protected TextView description;
    @BindView(R.id.view_row_playlist_number_of_track) protected TextView numberTrack;
    @BindView(R.id.view_row_playlist_thumbnail) protected ImageView thumb;
    @BindView(R.id.view_row_playlist_title) protected TextView title;

    public PlayListOwnerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getThumb() {
        return thumb;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDescription() {
        return description;
    }

    public ImageView getCheck() {
        return check;
    }
}
