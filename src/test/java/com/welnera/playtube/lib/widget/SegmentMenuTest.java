package com.welnera.playtube.lib.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.TestUi;

@RunWith(RobolectricTestRunner.class)
public class SegmentMenuTest {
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

        tap(menu, menu.getWidth() * 3 / 4f);
        tap(menu, menu.getWidth() / 4f);
        assertEquals("[1, 0]", picked.toString());
    }
}
