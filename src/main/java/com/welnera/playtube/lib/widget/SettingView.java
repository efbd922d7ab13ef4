/*
 * Builds a vertical list of settings rows, one SettingButton per item, and turns a tap on any row
 * into a single callback carrying that row's index. The owner supplies the items with setAdapter
 * and the click listener separately, in either order.
 */
package com.welnera.playtube.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import unnamed.SettingItem;

/**
 * The settings list: one SettingButton per item, top to bottom.
 */
public class SettingView extends LinearLayout {
    public interface OnSettingItemClickListener {
        void onSettingItemClick(int position);
    }

    private OnSettingItemClickListener itemClickListener;

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Each call first removes the old rows, so calling it again replaces the list rather than
     * appending to it. An empty list leaves no rows. Each row keeps its own copy of the loop
     * index, so a tap on the third row reports 2. The listener field is read only when a row is
     * tapped, so a listener set after this call still gets every click, and while it is null, taps
     * are dropped.
     */
    public void setAdapter(List<SettingItem> items) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            SettingButton button = new SettingButton(getContext(), null);
            button.setAdapter(items.get(i));
            button.setOnSettingButtonClickListener(new SettingButton.OnSettingButtonClickListener() {
                @Override
                public void onItemClick() {
                    if (itemClickListener != null) {
                        itemClickListener.onSettingItemClick(position);
                    }
                }
            });
            addView(button);
        }
    }

    public void setOnSettingItemClickListener(OnSettingItemClickListener listener) {
        itemClickListener = listener;
    }
}
