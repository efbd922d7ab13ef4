/*
 * Shows a ViewPager whose pages and titles come from a PlayerQueuePagerAdapter, with a tab strip
 * on top. Callers reach the two RecyclerViews the adapter holds through the getters.
 */
package com.welnera.playtube.music.ui.player;

import android.content.Context;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import unnamed.PlayerQueuePagerAdapter;

/**
 * The two pages under the player: the play queue and the related videos, with their titles on
 * top.
 */
public class PlayerInfoView extends ViewPager {
    private final PlayerQueuePagerAdapter pages;

    public PlayerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A PagerTabStrip added as a child is treated by ViewPager as a decoration, not a page.
        // With gravity TOP it sits above the pages and shows the adapter's page titles.
        PagerTabStrip titles = new PagerTabStrip(context);
        LayoutParams params = new LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        addView(titles, params);
        pages = new PlayerQueuePagerAdapter(context);
        setAdapter(pages);
    }

    public RecyclerView getQueueList() {
        return pages.getQueueList();
    }

    public RecyclerView getSuggestList() {
        return pages.getSuggestList();
    }

    /**
     * This adds a listener rather than replacing one, so repeated calls keep every listener added.
     */
    public void setOnPageChangedListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }
}
