/*
 * Fills ChannelFragment's five view fields by looking up their ids in the inflated layout, and
 * clears them again in unbind. findRequiredViewAsType throws when a view is missing or of another
 * type, and its description string names the field in that message.
 */
package com.welnera.playtube.music.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.view.LoadingView;

import butterknife.internal.Utils;

public class ChannelFragment_ViewBinding implements Unbinder {
  private ChannelFragment target;

  @UiThread
  public ChannelFragment_ViewBinding(ChannelFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.channel_loading_view, "field 'loadingView'", LoadingView.class);
    target.playListVideo = Utils.findRequiredViewAsType(source, R.id.rv_channel_video, "field 'playListVideo'", RecyclerView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_channel_thumb_toolbar, "field 'thumb'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.channel_toolbar, "field 'toolbar'", Toolbar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind finds null and throws instead of clearing twice.
    this.target = null;

    target.loadingView = null;
    target.playListVideo = null;
    target.thumb = null;
    target.toolbar = null;
    target.adView = null;
  }
}
