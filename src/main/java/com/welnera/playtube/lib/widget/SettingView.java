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
    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(List<SettingItem> items) {
        removeAllViews();
        for (SettingItem item : items) {
            SettingButton button = new SettingButton(getContext(), null);
            button.setAdapter(item);
            addView(button);
        }
    }
}
