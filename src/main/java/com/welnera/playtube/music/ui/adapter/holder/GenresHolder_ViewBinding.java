/*
 * Fills and clears GenresHolder's thumb and title. The constructor looks up both ids in the row
 * view, and unbind nulls them and drops the target so that a second unbind throws.
 */
package com.welnera.playtube.music.ui.adapter.holder;

import android.view.View;

import butterknife.Unbinder;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.view.ForegroundTextView;
import com.welnera.playtube.music.ui.view.RoundedImageView;

import butterknife.internal.Utils;

public class GenresHolder_ViewBinding implements Unbinder {
  private GenresHolder target;

  public GenresHolder_ViewBinding(GenresHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field when the id is absent or the view has
    // another type.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_genres_thumb, "field 'thumb'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_genres_title, "field 'title'", ForegroundTextView.class);
  }

  @Override
  public void unbind() {
    GenresHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
  }
}
