/*
 * Binds the view fields of ExplorerFragment to views in an inflated layout and clears them again.
 * The constructor looks up each view by id with Utils.findRequiredViewAsType and stores it into
 * the matching fragment field. That call fails with an exception naming the field if a view is
 * missing or has the wrong class, so the layout must contain every id listed here. unbind() nulls
 * the same fields and drops the target, so the fragment's view fields are usable only between
 * construction and unbind().
 */
package com.welnera.playtube.music.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.view.LoadingView;
import com.welnera.playtube.music.ui.widget.ScrollLayout;

import butterknife.internal.Utils;

/**
 * Holds the fragment from construction until unbind(); null after that marks the binding as
 * cleared.
 */
public class ExplorerFragment_ViewBinding implements Unbinder {
  private ExplorerFragment target;

  /**
   * Every lookup below is required, so one missing or mistyped view stops the binding at that
   * line. Fields assigned before it stay set, and later ones stay unset. The quoted text only
   * labels the field in the error message.
   */
  public ExplorerFragment_ViewBinding(ExplorerFragment target, View source) {
    this.target = target;

    // The lookups run against the given source view, so source must be the root of the fragment's
    // own inflated layout and not some other view.
    target.activeView = Utils.findRequiredViewAsType(source, R.id.rv_active, "field 'activeView'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view_layout, "field 'contentView'", LinearLayout.class);
    target.explore = Utils.findRequiredViewAsType(source, R.id.explore_scroll, "field 'explore'", ScrollLayout.class);
    target.exploreContent = Utils.findRequiredViewAsType(source, R.id.explore_content_layout, "field 'exploreContent'", ScrollView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.moreActive = Utils.findRequiredViewAsType(source, R.id.tv_more_active, "field 'moreActive'", TextView.class);
    target.moreGenre = Utils.findRequiredViewAsType(source, R.id.tv_more_genres, "field 'moreGenre'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_genres_list, "field 'recyclerView'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_recent_list, "field 'textView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.topRegion = Utils.findRequiredViewAsType(source, R.id.tv_more_top_region, "field 'topRegion'", TextView.class);
    target.topRegionBrazil = Utils.findRequiredViewAsType(source, R.id.tv_more_top_region_brazil, "field 'topRegionBrazil'", TextView.class);
    target.topRegionIndia = Utils.findRequiredViewAsType(source, R.id.tv_more_top_region_india, "field 'topRegionIndia'", TextView.class);
    target.topRegionKorean = Utils.findRequiredViewAsType(source, R.id.tv_more_top_region_korean, "field 'topRegionKorean'", TextView.class);
    target.topNewest = Utils.findRequiredViewAsType(source, R.id.tv_more_newest, "field 'topNewest'", TextView.class);
    target.topRegionUK = Utils.findRequiredViewAsType(source, R.id.tv_more_top_region_uk, "field 'topRegionUK'", TextView.class);
    target.topRegionView = Utils.findRequiredViewAsType(source, R.id.rv_top_region, "field 'topRegionView'", RecyclerView.class);
    target.topNewestView = Utils.findRequiredViewAsType(source, R.id.rv_newest, "field 'topNewestView'", RecyclerView.class);
    target.topRegionViewBrazil = Utils.findRequiredViewAsType(source, R.id.rv_top_region_brazil, "field 'topRegionViewBrazil'", RecyclerView.class);
    target.topRegionViewIndia = Utils.findRequiredViewAsType(source, R.id.rv_top_region_india, "field 'topRegionViewIndia'", RecyclerView.class);
    target.topRegionViewKorean = Utils.findRequiredViewAsType(source, R.id.rv_top_region_korean, "field 'topRegionViewKorean'", RecyclerView.class);
    target.topRegionViewUK = Utils.findRequiredViewAsType(source, R.id.rv_top_region_uk, "field 'topRegionViewUK'", RecyclerView.class);
  }

  /**
   * A second call fails, because the first call leaves target null.
   */
  @Override
  public void unbind() {
    ExplorerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated call fails at the null
    // check instead of nulling the fields again.
    this.target = null;

    // The fields listed here match the constructor one for one; a field added to one list must be
    // added to the other, or its view stays referenced after unbind.
    target.activeView = null;
    target.contentView = null;
    target.explore = null;
    target.exploreContent = null;
    target.loadingView = null;
    target.moreActive = null;
    target.moreGenre = null;
    target.recyclerView = null;
    target.textView = null;
    target.toolbar = null;
    target.topRegion = null;
    target.topRegionBrazil = null;
    target.topRegionIndia = null;
    target.topRegionKorean = null;
    target.topNewest = null;
    target.topRegionUK = null;
    target.topRegionView = null;
    target.topNewestView = null;
    target.topRegionViewBrazil = null;
    target.topRegionViewIndia = null;
    target.topRegionViewKorean = null;
    target.topRegionViewUK = null;
  }
}
