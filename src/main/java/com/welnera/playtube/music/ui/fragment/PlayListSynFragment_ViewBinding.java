/*
 * Connects PlayListSynFragment's four annotated view fields to its inflated layout and clears them
 * again on unbind. The constructor throws, naming the field, if a view is missing or has another
 * type. unbind throws if the binding was already cleared.
 */
package com.welnera.playtube.music.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.view.LoadingView;

import butterknife.internal.Utils;

public class PlayListSynFragment_ViewBinding implements Unbinder {

    private PlayListSynFragment target;

    public PlayListSynFragment_ViewBinding(PlayListSynFragment target, View view) {
        this.target = target;
        target.loadingView = Utils.findRequiredViewAsType(view, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.playListVideo = Utils.findRequiredViewAsType(view, R.id.rv_playlist_video, "field 'playListVideo'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.playlist_toolbar, "field 'toolbar'", Toolbar.class);
        target.adView = Utils.findRequiredViewAsType(view, R.id.adView, "field 'adView'", AdView.class);
    }


    @Override

    public void unbind() {

    
    PlayListSynFragment target = this.target;

    
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    // The target is dropped before the fields are cleared, so any later unbind fails the check
    // above.
    this.target = null;


    
    target.loadingView = null;

    
    target.playListVideo = null;

    
    target.toolbar = null;

    
    target.adView = null;

    }
}
