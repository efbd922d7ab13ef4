package com.welnera.playtube.lib.widget.item;

import android.content.Context;
import android.widget.ImageView;

import com.welnera.playtube.R;

/**
 * A settings row that leads on to more: its title and description, then an arrow.
 */
public class ImageItemView extends BasicItemViewH {
    public ImageItemView(Context context) {
        super(context);
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.ic_chevron_right_white_24dp);
        row.addView(arrow);
    }
}
