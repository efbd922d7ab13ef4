package com.welnera.playtube.music.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnera.playtube.R;

import unnamed.ViewFinder;

public class PickPlaylistDialog$ViewHolder_ViewBinding implements Unbinder {
    private PickPlaylistDialog.ViewHolder target;

    public PickPlaylistDialog$ViewHolder_ViewBinding(PickPlaylistDialog.ViewHolder target, View source) {
        this.target = target;

        target.check = ViewFinder.findViewAsType(source, R.id.dialog_sync_playlist_check, "field 'check'", ImageView.class);
        target.title = ViewFinder.findViewAsType(source, R.id.dialog_sync_playlist_title, "field 'title'", TextView.class);
    }

}
