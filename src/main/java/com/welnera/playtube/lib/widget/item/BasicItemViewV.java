package com.welnera.playtube.lib.widget.item;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A settings row with its description under its title.
 */
public class BasicItemViewV extends BasicItemViewH {
    public BasicItemViewV(Context context) {
        super(context, LinearLayout.VERTICAL);
    }
}
