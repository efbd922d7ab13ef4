/*
 * Binds FavoriteFragment's list and toolbar fields to the views with those ids in its layout,
 * failing with an exception if either is missing or has the wrong class. unbind() nulls both
 * fields and throws if it is called a second time.
 */
package com.welnera.playtube.music.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.welnera.playtube.R;

import butterknife.internal.Utils;

public class FavoriteFragment_ViewBinding implements Unbinder {
  private FavoriteFragment target;

  public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
    this.target = target;

    target.favoriteList = Utils.findRequiredViewAsType(source, R.id.rv_favorite_list, "field 'favoriteList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FavoriteFragment target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoriteList = null;
    target.toolbar = null;
  }
}
