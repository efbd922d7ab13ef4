package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Couples an outer scrolling layout with the scroll view inside it: tells whether the inner view
 * is at its top, and hands the rest of a fling on to it.
 */
public class ScrollHelper {
    private View scrollView;

    public void attachScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    public boolean isTop() {
        return scrollView == null || !scrollView.canScrollVertically(-1);
    }

    public void smoothScrollBy(int velocity, int distance, int duration) {
        if (scrollView != null) {
            ObjectAnimator.ofInt(scrollView, "scrollY", scrollView.getScrollY(), scrollView.getScrollY() + distance)
                    .setDuration(Math.max(duration, 0)).start();
        }
    }
}
