/*
 * Binds the five views of PlayQueueAdapter's VideoInfo footer holder by id, and releases them
 * again. The constructor looks up each view in the given root and casts it to the field's type. If
 * an id is missing, it fails with an exception that names the field. unbind clears all five fields
 * and the stored target.
 */
package com.welnera.playtube.music.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnera.playtube.R;

import butterknife.internal.Utils;

public class PlayQueueAdapter$VideoInfo_ViewBinding implements Unbinder {
    private PlayQueueAdapter.VideoInfo target;

    public PlayQueueAdapter$VideoInfo_ViewBinding(PlayQueueAdapter.VideoInfo target, View source) {
        this.target = target;

        target.collapse = Utils.findRequiredViewAsType(source, R.id.view_video_details_collapse_expand_icon, "field 'collapse'", ImageView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.view_video_details_share, "field 'share'", ImageView.class);
        target.videoDescript = Utils.findRequiredViewAsType(source, R.id.view_video_details_description, "field 'videoDescript'", TextView.class);
        target.videoDetail = Utils.findRequiredViewAsType(source, R.id.view_video_details_views, "field 'videoDetail'", TextView.class);
        target.videoTitle = Utils.findRequiredViewAsType(source, R.id.view_video_details_title, "field 'videoTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayQueueAdapter.VideoInfo target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collapse = null;
        target.share = null;
        target.videoDescript = null;
        target.videoDetail = null;
        target.videoTitle = null;
    }
}
