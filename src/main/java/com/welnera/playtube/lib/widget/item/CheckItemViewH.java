package com.welnera.playtube.lib.widget.item;

import android.content.Context;
import android.widget.CheckBox;

/**
 * A settings row with a tick box after its title and description.
 */
public class CheckItemViewH extends BasicItemViewH {
    public CheckItemViewH(Context context) {
        super(context);
        row.addView(new CheckBox(context));
    }
}
