package com.welnera.playtube.music.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.view.LoadingView;

import unnamed.ViewFinder;

/**
 * Fills the fragment's view fields from the inflated layout by id. Every id here must exist in
 * view_fragment_syn_playlist, the layout that onCreateView inflates and binds.
 */
public class PlayListSynFragment_ViewBinding implements Unbinder {

    private PlayListSynFragment target;

    public PlayListSynFragment_ViewBinding(PlayListSynFragment target, View view) {
        this.target = target;
        target.loadingView = ViewFinder.findRequiredViewAsType(view, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.playListVideo = ViewFinder.findRequiredViewAsType(view, R.id.rv_playlist_video, "field 'playListVideo'", RecyclerView.class);
        target.toolbar = ViewFinder.findRequiredViewAsType(view, R.id.playlist_toolbar, "field 'toolbar'", Toolbar.class);
        target.adView = ViewFinder.findRequiredViewAsType(view, R.id.adView, "field 'adView'", AdView.class);
    }
}
