package com.welnera.playtube.lib.widget.item;

import android.content.Context;
import android.widget.CheckBox;

/**
 * A settings row with a tick box under its title and description.
 */
public class CheckItemViewV extends BasicItemViewV {
    public CheckItemViewV(Context context) {
        super(context);
        row.addView(new CheckBox(context));
    }
}
