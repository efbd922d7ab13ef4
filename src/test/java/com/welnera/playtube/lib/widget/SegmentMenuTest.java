/*
 * Checks SegmentMenu under Robolectric with two segments. A menu that has been laid out reports
 * the index of the tapped half to its listener. A second test measures the menu with unspecified,
 * at-most and exact specs in turn. It records the divider through a Canvas that captures drawLine,
 * then taps past the segments.
 */
package com.welnera.playtube.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.TestUi;

@RunWith(RobolectricTestRunner.class)
public class SegmentMenuTest {
    /**
     * Sends a down and an up at the same x, half way down the view, 50 ms apart, which the menu
     * takes as one tap.
     */
    private static void tap(SegmentMenu menu, float x) {
        long now = SystemClock.uptimeMillis();
        float y = menu.getHeight() / 2f;
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void reportsTheTappedSegment() {
        Activity activity = TestUi.activity();
        SegmentMenu menu = new SegmentMenu(activity, null);
        menu.setText("Trending", "Playlists");
        final ArrayList<Integer> picked = new ArrayList<>();
        menu.setOnSegmentMenuClickListener(picked::add);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TestUi.show(activity, frame);

        // With two segments splitting the width, three quarters across lands in segment 1 and one
        // quarter across lands in segment 0, so the listener records 1 and then 0.
        tap(menu, menu.getWidth() * 3 / 4f);
        tap(menu, menu.getWidth() / 4f);
        assertEquals("[1, 0]", picked.toString());
    }

    @Test
    public void segmentsFitTheSpaceGivenAndOnlyTapsOnThemCount() {
        SegmentMenu menu = new SegmentMenu(TestUi.activity(), null);
        menu.setText("Trending", "Playlists");
        final ArrayList<Integer> picked = new ArrayList<>();
        menu.setOnSegmentMenuClickListener(picked::add);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // A vertically scrolling parent sets no height, and the row keeps its own.
        menu.measure(free, free);
        int wide = menu.getMeasuredWidth();
        assertTrue(menu.getMeasuredHeight() > 0);

        // With too little room the segments share it evenly, and the divider stands between them.
        int half = wide / 2;
        menu.measure(MeasureSpec.makeMeasureSpec(half, MeasureSpec.AT_MOST), free);
        assertEquals(half, menu.getMeasuredWidth());
        final ArrayList<Float> dividers = new ArrayList<>();
        menu.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                dividers.add(startX);
            }
        });
        // half / 2 is integer division before the cast: for half = 101 the expected list is
        // [50.0].
        assertEquals("[" + (float) (half / 2) + "]", dividers.toString());

        // The exact width is twice the natural one, so a tap at the right edge falls beyond both
        // segments and the listener receives nothing.
        menu.measure(MeasureSpec.makeMeasureSpec(wide * 2, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
        menu.layout(0, 0, wide * 2, 50);
        tap(menu, wide * 2 - 1);
        assertEquals("[]", picked.toString());
    }
}
