/*
 * Fills the check and title views of a PickPlaylistDialog.ViewHolder by id from its item view, and
 * clears them in unbind; a second unbind throws IllegalStateException because the first call sets
 * the target reference to null.
 */
package com.welnera.playtube.music.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnera.playtube.R;

import butterknife.internal.Utils;

public class PickPlaylistDialog$ViewHolder_ViewBinding implements Unbinder {
    private PickPlaylistDialog.ViewHolder target;

    public PickPlaylistDialog$ViewHolder_ViewBinding(PickPlaylistDialog.ViewHolder target, View source) {
        this.target = target;

        // Optional lookups: a missing id leaves the field null instead of failing here.
        target.check = Utils.findOptionalViewAsType(source, R.id.dialog_sync_playlist_check, "field 'check'", ImageView.class);
        target.title = Utils.findOptionalViewAsType(source, R.id.dialog_sync_playlist_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        PickPlaylistDialog.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.check = null;
        target.title = null;
    }
}
