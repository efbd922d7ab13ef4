/*
 * Builds a BottomBar with three tabs and checks the callbacks from tab clicks and the resulting
 * selection. The listener is set and the bar is shown before any click, so every event is recorded
 * in order.
 */
package com.welnera.playtube.music.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welnera.playtube.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.TestUi;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {
    @Test
    public void tabClickReportsNewAndOldAndKeepsSelection() {
        Activity activity = TestUi.activity();
        BottomBar bar = new BottomBar(activity);
        BottomBarTab[] tabs = new BottomBarTab[3];
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = new BottomBarTab(activity, R.drawable.ic_favorite_white_24dp, "Tab " + i);
            bar.addTab(tabs[i]);
        }
        final ArrayList<String> events = new ArrayList<>();
        bar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(int position) {
                events.add("unselected " + position);
            }

            @Override
            public void onTabChanged(int newPosition, int oldPosition) {
                events.add("changed " + newPosition + " " + oldPosition);
            }

            @Override
            public void onTabReselected(int position) {
                events.add("reselected " + position);
            }
        });
        TestUi.show(activity, bar);

        tabs[2].performClick();
        tabs[2].performClick();
        // Tab 0 starts selected, so the first click on tab 2 reports the change from 0 and then
        // unselects 0. The second click on the already selected tab only reports a reselect.
        assertEquals("[changed 2 0, unselected 0, reselected 2]", events.toString());
        assertEquals(2, bar.getCurrentItemPosition());
        assertTrue(tabs[2].isSelected());
        assertFalse(tabs[0].isSelected());
    }
}
