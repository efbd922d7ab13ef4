/*
 * Binds MainActivity's bottom bar field from the source view and clears it again on unbind.
 */
package com.welnera.playtube.music;

import android.view.View;

import butterknife.Unbinder;

import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.widget.BottomBar;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBottomBar = null;
    }
}
