/*
 * Spaces out the rows of a vertical list and draws a divider in that space. getItemOffsets
 * reserves the divider's intrinsic height below each row that gets a line and above the first row
 * when showFirst is set. onDraw then paints the drawable into exactly those gaps, across each
 * row's width. The same rule, hasLineBelow, decides both the space and the drawing, so they stay
 * in step.
 */
package com.welnera.playtube.music.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider line between the rows of a vertical list, optionally also above the first row and
 * below the last. A null drawable stands for the theme's list divider.
 */
public class DivideItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean showFirst;
    private final boolean showLast;

    public DivideItemDecoration(Context context, Drawable divider, boolean showFirst, boolean showLast) {
        if (divider == null) {
            // The TypedArray is recycled as soon as the theme's divider drawable has been read
            // from it.
            TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = array.getDrawable(0);
            array.recycle();
        }
        this.divider = divider;
        this.showFirst = showFirst;
        this.showLast = showLast;
    }

    private boolean hasLineBelow(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, rows 0 to 3 always get a line below. Row 4, the last, gets one only when
        // showLast is set.
        return showLast || position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int height = divider.getIntrinsicHeight();
        // Space above only for adapter position 0 with showFirst set, and space below where
        // hasLineBelow holds. Both use the divider's intrinsic height.
        outRect.set(0, showFirst && parent.getChildAdapterPosition(view) == 0 ? height : 0, 0,
                hasLineBelow(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int height = divider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (showFirst && parent.getChildAdapterPosition(child) == 0) {
                // The first row's top line is drawn in the gap above it, ending at the row's top
                // edge. The other lines start at each row's bottom edge.
                divider.setBounds(child.getLeft(), child.getTop() - height, child.getRight(), child.getTop());
                divider.draw(canvas);
            }
            if (hasLineBelow(child, parent)) {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height);
                divider.draw(canvas);
            }
        }
    }
}
