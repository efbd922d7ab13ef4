package com.welnera.playtube.music.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.widget.SettingView;

import butterknife.internal.Utils;

/**
 * Binds the settings view and toolbar. unbind clears both fields once and throws on a repeated
 * call.
 */
public class MoreOptionFragment_ViewBinding implements Unbinder {
  private MoreOptionFragment target;

  public MoreOptionFragment_ViewBinding(MoreOptionFragment target, View source) {
    this.target = target;

    target.settingView = Utils.findRequiredViewAsType(source, R.id.sv_more_option, "field 'settingView'", SettingView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MoreOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingView = null;
    target.toolbar = null;
  }
}
