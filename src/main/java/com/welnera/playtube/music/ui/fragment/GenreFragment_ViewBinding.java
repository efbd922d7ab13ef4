/*
 * Binds GenreFragment's grid and toolbar fields to the views with those ids, failing with an
 * exception if either is missing or has the wrong class. unbind() nulls both fields and throws if
 * it runs twice.
 */
package com.welnera.playtube.music.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.welnera.playtube.R;

import butterknife.internal.Utils;

public class GenreFragment_ViewBinding implements Unbinder {
  private GenreFragment target;

  public GenreFragment_ViewBinding(GenreFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.rv_channel_playlist, "field 'listView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GenreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind() fails at the null check.
    this.target = null;

    target.listView = null;
    target.toolbar = null;
  }
}
