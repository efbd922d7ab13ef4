/*
 * Connects PlayListFragment's annotated view fields to the views of its inflated layout, and
 * disconnects them again. The constructor looks up each view by id and expected type and writes it
 * into the fragment's fields. unbind clears the same fields and may run only once per binding.
 */
package com.welnera.playtube.music.ui.fragment;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.view.LoadingView;

import butterknife.internal.Utils;

public class PlayListFragment_ViewBinding implements Unbinder {

    /**
     * Fragment whose fields are written; it becomes null in unbind, which is how a repeated unbind
     * is detected.
     */
    private PlayListFragment target;

    public PlayListFragment_ViewBinding(PlayListFragment target, View view) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if the id is absent from the layout or the
        // view has a different type.
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(view, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.playListVideo = Utils.findRequiredViewAsType(view, R.id.rv_playlist_video, "field 'playListVideo'", RecyclerView.class);
        target.thumb = Utils.findRequiredViewAsType(view, R.id.iv_genres_thumb_toolbar, "field 'thumb'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.playlist_toolbar, "field 'toolbar'", Toolbar.class);
        target.adView = Utils.findRequiredViewAsType(view, R.id.adView, "field 'adView'", AdView.class);
    }


    @Override

    public void unbind() {

    
    PlayListFragment target = this.target;

    
    // A repeated call finds the target already cleared and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    this.target = null;


    
    target.collapsingToolbarLayout = null;

    
    target.loadingView = null;

    
    target.playListVideo = null;

    
    target.thumb = null;

    
    target.toolbar = null;

    
    target.adView = null;

    }
}
