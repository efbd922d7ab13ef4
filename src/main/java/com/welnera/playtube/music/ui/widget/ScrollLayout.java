/*
 * A vertical LinearLayout measured taller than its given height by the first child's height, so
 * scrolling up by that amount slides the first child off the top while the rest stays in view.
 * dispatchTouchEvent tracks each gesture itself: it decides between horizontal and vertical drags,
 * scrolls with the finger, and on release starts a Scroller fling. computeScroll plays the fling
 * back and hands the remainder of an upward fling to ScrollHelper once the first child is fully
 * scrolled away. scrollBy and scrollTo clamp every scroll to the range 0 to that child's height.
 * scrollTo, which the base scrollBy also reaches, reports each offset to the listener.
 */
package com.welnera.playtube.music.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import unnamed.ScrollHelper;

/**
 * Vertical scroll layout that can scroll its first child out of view.
 */
public class ScrollLayout extends LinearLayout {

    private ScrollHelper helper;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private int touchSlop;
    private int sdkVersion;
    private float rawY;
    private float offsetX;
    private View contentChild;
    private ViewPager viewPager;
    /**
     * Upper scroll limit, set in onMeasure to the first child's measured height; it stays 0 until
     * a measure happens with a child present.
     */
    private int maxScrollY = 0;
    /**
     * Last value applied through scrollTo; isAtBottom compares it with maxScrollY.
     */
    private int currentScrollY;
    private int minScrollY = 0;
    private int childHeight;
    private int downScrollY;
    /**
     * Scroller Y from the previous computeScroll frame, used to turn a downward fling into
     * per-frame deltas.
     */
    private int lastScrollY;
    private boolean moved;
    private boolean scrollable;
    private float offsetY;
    private float rawX;
    private float downRawX;
    private float downRawY;
    private float lastX;
    private float downX;
    private float lastY;
    private float downY;
    /**
     * True while the current gesture has not yet been classed as horizontal or vertical.
     */
    private boolean trackingGesture;
    /**
     * Whether the current gesture counts as a vertical drag; every down resets it to true.
     */
    private boolean verticalDrag;
    private ScrollDirection scrollDirection;
    /**
     * Set on every down by updateReachedEnd: whether the touch point plus the current scroll lies
     * within the first child.
     */
    private boolean reachedEnd;
    /**
     * Raw vertical travel threshold, in pixels, used when deciding scrollable during moves.
     */
    private int scrollMinY = 10;
    private OnScrollListener scrollListener;
    private Context context;

    enum ScrollDirection {
        UP, DOWN;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    public ScrollHelper getHelper() {
        return helper;
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        helper = new ScrollHelper();
        scroller = new Scroller(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
        minFlingVelocity = conf.getScaledMinimumFlingVelocity();
        maxFlingVelocity = conf.getScaledMaximumFlingVelocity();
        sdkVersion = Build.VERSION.SDK_INT;
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first child is measured with the full height spec and no used space, and its height
        // becomes both the scroll range and childHeight. The layout is then measured exactly at
        // the given height plus that range: a 1000 px parent with a 300 px first child gives 1300
        // px, so after scrolling 300 px the rest fills the 1000 px viewport.
        contentChild = getChildAt(0);
        if (contentChild != null) {
            measureChildWithMargins(contentChild, widthMeasureSpec, 0, 0, 0);
            maxScrollY = contentChild.getMeasuredHeight();
            childHeight = contentChild.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec)+maxScrollY,
                        MeasureSpec.EXACTLY));
    }

    @Override
    protected void onFinishInflate() {
        // The first child is made clickable so touches on it are consumed there. The last
        // ViewPager among the children is remembered so vertical drags can stop it from
        // intercepting.
        contentChild = getChildAt(0);
        if (contentChild != null && !contentChild.isClickable()) {
            contentChild.setClickable(true);
        }
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child != null && child instanceof ViewPager)
                viewPager = (ViewPager) child;
        }
        super.onFinishInflate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float currentX = ev.getX();
        float currentY = ev.getY();
        // Distances from the down point in view coordinates; on ACTION_DOWN they are measured
        // against the previous gesture's down point, but that branch does not use them.
        int dx = (int) Math.abs(currentX - downX);
        int dy = (int) Math.abs(currentY - downY);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                scrollable = false;
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();

                trackingGesture = true;
                verticalDrag = true;
                downX = currentX;
                downY = currentY;
                lastX = currentX;
                lastY = currentY;
                downScrollY = this.getScrollY();

                // Decided once per gesture, from the down position and the scroll offset at that
                // moment.
                updateReachedEnd((int) currentY, childHeight, this.getScrollY());

                // Reset velocity tracker
                resetVelocityTracker();
                velocityTracker.addMovement(ev);
                // abort any scroll animations
                scroller.forceFinished(true);
                // The down is always passed to children and consumed, so this layout keeps
                // receiving the rest of the gesture.
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_UP:
                // A release counts as a vertical drag only if the finger has moved farther than
                // touch slop from the down point, and more vertically than horizontally.
                if (verticalDrag && (dy > dx) && (dy > touchSlop)) {
                    // Figure out scroll direction and compute speed.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // Negated so that a positive value means the finger moved up. With units of
                    // 1000 (pixels per second), a finger moving up at 2000 px/s gives velocityY
                    // 2000 and direction UP.
                    float velocityY = -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        scrollDirection = velocityY > 0 ? ScrollDirection.UP : ScrollDirection.DOWN;
                        // An upward fling is skipped when the first child is already fully
                        // scrolled away, while downward flings always start. The fling bounds are
                        // effectively unlimited because scrollTo does the clamping, and
                        // computeScroll reads the frames after invalidate.
                        if (scrollDirection != ScrollDirection.UP || !isAtBottom()) {
                            // Fling command
                            scroller.fling(0, getScrollY(), 0,
                                    (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                            scroller.computeScrollOffset();
                            lastScrollY = getScrollY();
                            invalidate();
                        }
                    }
                    // When the down fell inside the first child, or that child is not fully
                    // scrolled away, children get the release as ACTION_CANCEL so they do not
                    // treat the drag as a click. The original action is restored afterwards
                    // because the same event object is shared.
                    if (reachedEnd || !isAtBottom()) {
                        int action = ev.getAction();
                        // Send a cancel event so children don't handle the release.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        boolean result = super.dispatchTouchEvent(ev);
                        // Reset action.
                        ev.setAction(action);
                        return result;
                    }
                }
                // Otherwise handled like a move event.
            case MotionEvent.ACTION_MOVE:
                // Handle the movement unless the gesture has been marked as moved.
                if (!moved) {
                    // A move can arrive with no tracker, for example before any down has been
                    // seen, so one is obtained on demand.
                    ensureVelocityTracker();
                    velocityTracker.addMovement(ev);
                    // Positive when the finger moved up since the last event, which scrolls the
                    // content up.
                    float deltaY = lastY - currentY;
                    // While still tracking, decide whether the gesture is horizontal or vertical.
                    if (trackingGesture) {
                        // The first axis to pass touch slop while outweighing the other settles
                        // the gesture; until then verticalDrag keeps the true it was given on the
                        // down.
                        if (dx > touchSlop && dx > dy) {
                            // Horizontal scrolling, don't vertical scroll.
                            trackingGesture = false;
                            verticalDrag = false;
                        } else if (dy > touchSlop && dy > dx) {
                            // If not scrolling horizontally we are scrolling vertically.
                            trackingGesture = false;
                            verticalDrag = true;
                        }
                    }

                    // Only do vertical scroll if not scrolling horizontally
                    // or horizontal scrolling is not possible.
                    if (verticalDrag && (dy > touchSlop) && (dy > dx)) {
                        // Scrolls only while the first child is not fully scrolled away, or when
                        // ScrollHelper reports the top. The ViewPager is told not to intercept, so
                        // it cannot take the drag over as a page swipe.
                        if (!isAtBottom() || helper.isTop()) {
                            if(viewPager != null)
                                viewPager.requestDisallowInterceptTouchEvent(true);
                            // Adding 0.5 before the int cast rounds positive deltas to the nearest
                            // pixel, 2.6 becoming 3, but negative deltas move toward zero, -2.6
                            // becoming -2.
                            scrollBy(0, (int)(deltaY + 0.5));
                        }
                    }
                    lastX = currentX;
                    lastY = currentY;

                    rawX = ev.getRawX();
                    rawY = ev.getRawY();
                    offsetX = (int) (rawX-downRawX);
                    offsetY = (int) (rawY - downRawY);

                    // scrollable becomes false when raw vertical travel passes scrollMinY and is
                    // more than ten times the horizontal travel: offsetY 50 and offsetX 4 give 5 >
                    // 4, so false; otherwise it is true.
                    if (Math.abs(offsetY) > scrollMinY
                            && Math.abs(offsetY) * 0.1 > Math.abs(offsetX))
                        scrollable = false;
                    else
                        scrollable = true;
                }
                // Moves are always passed down and consumed; when moved is set, the tracking above
                // is skipped but children still receive the event.
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // If still tracking touch gesture, at the end of list and is a vertical touch gesture then intercept
                // all touch events here and stop the cancel event from propagating.
                if (verticalDrag && reachedEnd && (dx > touchSlop || dy > touchSlop)) {
                    int action = ev.getAction();
                    // Cancel event so the scrollableControl won't get it.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    boolean result = super.dispatchTouchEvent(ev);
                    // Reset action.
                    ev.setAction(action);
                    return result;
                }
                super.dispatchTouchEvent(ev);
                return true;
            default:
                super.dispatchTouchEvent(ev);
                return true;
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private int computeVelocity(int distance, int timePassed) {
        if (scroller == null) {
            return 0;
        }
        if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return (int) scroller.getCurrVelocity();
        } else {
            return distance / timePassed;
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each frame while the Scroller is still active; frames are driven by the
        // invalidate calls made when a fling starts and in the downward path.
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();

            // Upward flings follow the Scroller position directly until the first child is fully
            // scrolled away. At that point the remaining distance, time and velocity go to
            // ScrollHelper.smoothScrollBy and this fling stops.
            if (scrollDirection == ScrollDirection.UP) {
                if (isAtBottom()) {
                    int distance = scroller.getFinalY() - currY;
                    // Remaining time is the full duration minus the time elapsed: 800 ms duration
                    // with 300 ms passed leaves 500 ms.
                    int timePassed = subtractOffset(scroller.getDuration(),
                            scroller.timePassed());
                    int currentVelocity = computeVelocity(distance, timePassed);
                    helper.smoothScrollBy(currentVelocity, distance, timePassed);

                    scroller.forceFinished(true);
                    return;
                } else {
                    scrollTo(0, currY);
                }
            } else {
                // Downward flings move this layout only while ScrollHelper reports the top,
                // applying the change since the last frame, and they stop once scrollTo has
                // clamped at minScrollY. Otherwise the frame is skipped, but invalidate keeps the
                // Scroller advancing.
                if (helper.isTop()) {
                    scrollTo(0, this.getScrollY() + (currY - lastScrollY));
                    if (currentScrollY <= minScrollY) {
                        scroller.forceFinished(true);
                        return;
                    }
                }
                invalidate();
            }
            // Updated even when a frame was not applied, so movement skipped while ScrollHelper
            // was not at the top is never replayed.
            lastScrollY = currY;
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        // Clamps the target to the range minScrollY to maxScrollY and scrolls by the clamped
        // difference: at 250 with a 300 maximum, y=100 becomes 50. The base scrollBy ends in
        // scrollTo, which clamps again and notifies the listener.
        int scrollY = this.getScrollY();
        scrollY += y;
        if (scrollY >= maxScrollY) {
            scrollY = maxScrollY;
        } else if (scrollY <= minScrollY) {
            scrollY = minScrollY;
        }
        int incrementScrollY = scrollY - this.getScrollY();
        super.scrollBy(x, incrementScrollY);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every absolute scroll is clamped, recorded in currentScrollY and reported to the
        // listener before the base applies it; the listener is called even when the value has not
        // changed.
        if (y >= maxScrollY) {
            y = maxScrollY;
        } else if (y <= minScrollY) {
            y = minScrollY;
        }
        currentScrollY = y;
        if(scrollListener != null)
            scrollListener.onScroll(y, maxScrollY);
        super.scrollTo(x, y);
    }

    /**
     * Clearing an existing tracker means each gesture's velocity counts only its own events.
     */
    private void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pooled tracker goes back to its pool; the next gesture obtains another.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * True when the touch point in content coordinates falls within the first child: a touch at
     * y=100 with scroll 200 and child height 300 gives 300 <= 300, so true.
     */
    private void updateReachedEnd(int pageY, int childViewHeight, int scrollY) {
        reachedEnd = pageY + scrollY <= childViewHeight;
    }

    public boolean isAtBottom() {
        // True only when the last scrollTo value equals the first child's height; before the first
        // measure both are 0, so it returns true.
        return currentScrollY == maxScrollY;
    }

    public int getMaxY() {
        return maxScrollY;
    }

    public void setScrollMinY(int scrollMinY) {
        // Sets the vertical travel threshold used for scrollable during moves; the default is 10.
        this.scrollMinY = scrollMinY;
    }
    // A helper function to subtract 2 int values
    private int subtractOffset(int v1, int v2) {
        return v1 - v2;
    }
}
