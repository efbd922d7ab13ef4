/*
 * The spacing between adjacent columns is split so that every gap adds up to the full spacing.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing around the cells of a grid with the given number of columns.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private static final int SPACING_DP = 8;
    private final int spanCount;

    public GridSpacingDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = (int) (SPACING_DP * view.getResources().getDisplayMetrics().density);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example with 8 px spacing and 3 columns: the lefts are 8, 6 and 3, and the rights are 2,
        // 5 and 8, so each gap between cells is 2+6 or 5+3 = 8.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top inset. Every cell gets a bottom inset, so rows sit one
        // spacing apart.
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
