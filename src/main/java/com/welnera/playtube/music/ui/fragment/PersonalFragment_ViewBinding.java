/*
 * Binds PersonalFragment's queue list, sync list and toolbar fields to the views with those ids,
 * failing with an exception if any is missing or has the wrong class. unbind() nulls all three and
 * throws if it runs a second time, because the target is cleared on the first call.
 */
package com.welnera.playtube.music.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.welnera.playtube.R;

import butterknife.internal.Utils;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    // All three lookups are required, so the layout must contain the queue list even though this
    // fragment only reads the sync list and toolbar.
    target.queueView = Utils.findRequiredViewAsType(source, R.id.rv_play_queue_list, "field 'queueView'", RecyclerView.class);
    target.syncView = Utils.findRequiredViewAsType(source, R.id.rv_sync_list, "field 'syncView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queueView = null;
    target.syncView = null;
    target.toolbar = null;
  }
}
