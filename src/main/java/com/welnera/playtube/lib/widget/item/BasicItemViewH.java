/*
 * Lays out one settings row as a padded, vertically centred LinearLayout that holds a title and
 * then a description, side by side or stacked. The row is protected so that subclasses can append
 * a control such as a tick box, switch or arrow; it always lands after the description. bind fills
 * in both texts.
 */
package com.welnera.playtube.lib.widget.item;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.SettingData;

/**
 * A settings row with its title and description side by side.
 */
public class BasicItemViewH extends FrameLayout {
    protected final LinearLayout row;
    private final TextView title;
    private final TextView description;

    public BasicItemViewH(Context context) {
        this(context, LinearLayout.HORIZONTAL);
    }

    /**
     * The orientation decides the layout. Horizontal gives the title all width left over after the
     * description and any added control. Vertical gives the title the full width, with the
     * description below.
     */
    protected BasicItemViewH(Context context, int orientation) {
        super(context);
        // Sixteen density-independent pixels converted to pixels, so a density of 3 gives 48 px on
        // the left and right.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        row = new LinearLayout(context);
        row.setOrientation(orientation);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, 0, padding, 0);
        title = new TextView(context);
        description = new TextView(context);
        // A zero width with weight 1 makes the title take whatever width the description and any
        // later-added control leave over.
        row.addView(title, orientation == LinearLayout.HORIZONTAL
                ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        row.addView(description);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bind(SettingData data) {
        title.setText(data.getTitle());
        description.setText(data.getDescription());
    }
}
