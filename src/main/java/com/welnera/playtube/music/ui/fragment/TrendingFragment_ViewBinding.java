/*
 * Binds the fragment's six view fields by looking up each id in the inflated layout and assigning
 * the typed view. unbind then nulls those fields, and it can run only once per binding.
 */
package com.welnera.playtube.music.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.widget.SegmentMenu;
import com.welnera.playtube.music.ui.view.LoadingView;

import butterknife.internal.Utils;

public class TrendingFragment_ViewBinding implements Unbinder {
  private TrendingFragment target;

  /**
   * Each lookup is a required one of the named type, so the layout must contain all six ids with
   * matching view classes.
   */
  public TrendingFragment_ViewBinding(TrendingFragment target, View source) {
    this.target = target;

    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.ly_internet_error, "field 'errorLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_discovery_list, "field 'listView'", RecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadView'", LoadingView.class);
    target.reConnect = Utils.findRequiredViewAsType(source, R.id.retry_connect, "field 'reConnect'", Button.class);
    target.segmentMenu = Utils.findRequiredViewAsType(source, R.id.sm_trending_list, "field 'segmentMenu'", SegmentMenu.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.trending_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TrendingFragment target = this.target;
    // The target is nulled on the first unbind, so a second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorLayout = null;
    target.listView = null;
    target.loadView = null;
    target.reConnect = null;
    target.segmentMenu = null;
    target.toolbar = null;
  }
}
