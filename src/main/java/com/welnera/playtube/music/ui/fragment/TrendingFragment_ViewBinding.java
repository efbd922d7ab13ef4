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

import unnamed.ViewFinder;

public class TrendingFragment_ViewBinding implements Unbinder {
  private TrendingFragment target;

  public TrendingFragment_ViewBinding(TrendingFragment target, View source) {
    this.target = target;

    target.errorLayout = ViewFinder.a(source, R.id.ly_internet_error, "field 'errorLayout'", LinearLayout.class);
    target.listView = ViewFinder.a(source, R.id.lv_discovery_list, "field 'listView'", RecyclerView.class);
    target.loadView = ViewFinder.a(source, R.id.loading_view, "field 'loadView'", LoadingView.class);
    target.reConnect = ViewFinder.a(source, R.id.retry_connect, "field 'reConnect'", Button.class);
    target.segmentMenu = ViewFinder.a(source, R.id.sm_trending_list, "field 'segmentMenu'", SegmentMenu.class);
    target.toolbar = ViewFinder.a(source, R.id.trending_toolbar, "field 'toolbar'", Toolbar.class);
  }
}
