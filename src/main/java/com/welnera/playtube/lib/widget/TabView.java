/*
 * Abstract frame layout whose subclasses must supply the Checkable methods.
 */
package com.welnera.playtube.lib.widget;

import android.content.Context;
import android.widget.Checkable;

public abstract class TabView extends android.widget.FrameLayout implements Checkable {

    public TabView(Context context) {
        super(context);
    }
}
