/*
 * Turns off the platform edge glow and adds a touch listener that moves the whole list by
 * translation instead. Each move is measured from a start point, halved, and applied only while
 * the list cannot scroll further in that direction. start holds the drag origin between events and
 * is reset on release, when the list animates back to 0.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a list the bounce-back over-scroll: dragged past its start or end, it follows the finger
 * with resistance and springs back on release.
 */
public class RecyclerViewUtils {
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;
    private static final float RESISTANCE = 0.5f;
    private static final int BOUNCE_BACK_MS = 200;

    public static void applyScrollStyle(final RecyclerView view, final int orientation) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setOnTouchListener(new View.OnTouchListener() {
            // NaN means no drag is in progress. ACTION_DOWN is not handled, so the first move
            // event sets the origin.
            private float start = Float.NaN;

            private boolean canScroll(int direction) {
                return orientation == ORIENTATION_HORIZONTAL ? view.canScrollHorizontally(direction)
                        : view.canScrollVertically(direction);
            }

            private void setOffset(float offset) {
                if (orientation == ORIENTATION_HORIZONTAL) {
                    view.setTranslationX(offset);
                } else {
                    view.setTranslationY(offset);
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw screen coordinates are used because the view itself moves, which would shift
                // view-relative coordinates.
                float position = orientation == ORIENTATION_HORIZONTAL ? event.getRawX() : event.getRawY();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE:
                        if (Float.isNaN(start)) {
                            start = position;
                        }
                        // Example: a 100 px drag down at the top of the list gives an offset of 50
                        // px.
                        float offset = (position - start) * RESISTANCE;
                        // A positive offset pulls toward the start, so it applies only when the
                        // list cannot scroll back (-1); a negative offset needs the end to be
                        // reached (1). Returning true stops the list from scrolling during the
                        // pull.
                        if ((offset > 0 && !canScroll(-1)) || (offset < 0 && !canScroll(1))) {
                            setOffset(offset);
                            return true;
                        }
                        // Otherwise the origin follows the finger, so an over-scroll that begins
                        // mid-drag starts from 0 instead of jumping.
                        start = position;
                        setOffset(0);
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        start = Float.NaN;
                        // Both axes animate back to 0, whichever orientation was used. Returning
                        // false lets the list handle the release as usual.
                        view.animate().translationX(0).translationY(0).setDuration(BOUNCE_BACK_MS).start();
                        return false;
                    default:
                        return false;
                }
            }
        });
    }
}
