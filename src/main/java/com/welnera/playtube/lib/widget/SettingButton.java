/*
 * Vertical container that wraps one setting item view between a top and a bottom divider.
 * setAdapter adds the top divider, the item's view and the bottom divider in that order, so the
 * item ends up as child 1, which is where getItemView reads it. A switch-type item reports changes
 * through the switch listener, and any other item reports clicks through the click listener. The
 * listener fields are read only when an event happens, so they may be set before or after
 * setAdapter.
 */
package com.welnera.playtube.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.widget.item.BasicItemViewH;
import com.welnera.playtube.lib.widget.item.BasicItemViewV;
import com.welnera.playtube.lib.widget.item.CheckItemViewH;
import com.welnera.playtube.lib.widget.item.CheckItemViewV;
import com.welnera.playtube.lib.widget.item.ImageItemView;
import com.welnera.playtube.lib.widget.item.SwitchItemView;

import unnamed.SettingItem;

public class SettingButton extends LinearLayout {

    public interface OnSettingButtonClickListener {
        void onItemClick();
    }

    public interface OnSettingButtonSwitchListener {
        void onItemSwitched(boolean on);
    }

    private ImageView dividerTop;
    private ImageView dividerBottom;

    private OnSettingButtonClickListener clickListener;
    private OnSettingButtonSwitchListener switchListener;

    public SettingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        dividerTop = new ImageView(context);
        dividerTop.setBackgroundResource(R.drawable.divider);
        dividerBottom = new ImageView(context);
        dividerBottom.setBackgroundResource(R.drawable.divider);
    }

    /**
     * getItemView depends on this order of additions and on a single call, since each call appends
     * three more children.
     */
    public void setAdapter(SettingItem item) {
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(dividerTop, params);
        bindItem(item);
        addView(dividerBottom, params);
    }

    /**
     * Switch items are made non-clickable, so their switch change is the only event reported.
     * Other items get clickability from the setting, forward clicks, and are bound according to
     * their concrete type. A type outside those listed is added without binding.
     */
    private void bindItem(SettingItem item) {
        android.widget.FrameLayout itemView = item.getView();
        if (itemView instanceof SwitchItemView) {
            SwitchItemView switchItemView = (SwitchItemView) itemView;
            switchItemView.bind(item.getValue());
            itemView.setClickable(false);
            switchItemView.setOnSwitchItemChangedListener(new SwitchItemView.OnSwitchItemChangedListener() {
                @Override
                public void onSwitchItemChanged(boolean on) {
                    if (switchListener != null) {
                        switchListener.onItemSwitched(on);
                    }
                }
            });
        } else {
            itemView.setClickable(item.isClickable());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick();
                    }
                }
            });
            if (itemView instanceof BasicItemViewH) {
                ((BasicItemViewH)itemView).bind(item.getValue());
            } else if (itemView instanceof BasicItemViewV) {
                ((BasicItemViewV)itemView).bind(item.getValue());
            } else if (itemView instanceof ImageItemView) {
                ((ImageItemView)itemView).bind(item.getValue());
            } else if (itemView instanceof CheckItemViewH) {
                ((CheckItemViewH)itemView).bind(item.getValue());
            } else if (itemView instanceof CheckItemViewV) {
                ((CheckItemViewV)itemView).bind(item.getValue());
            }
        }
        // COMPLEX_UNIT_PX leaves the value unchanged, so the row height is exactly the pixel size
        // of setting_view_min_height.
        addView(itemView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().
                        getDimensionPixelSize(R.dimen.setting_view_min_height), getResources().
                        getDisplayMetrics())));
    }

    public void setOnSettingButtonClickListener(OnSettingButtonClickListener listener) {
        clickListener = listener;
    }

    public void setOnSettingButtonSwitchListener(OnSettingButtonSwitchListener listener) {
        switchListener = listener;
    }

    /**
     * Returns the item added by setAdapter, which sits between the two dividers. Before setAdapter
     * there are no children to return.
     */
    public android.widget.FrameLayout getItemView() {
        return (android.widget.FrameLayout) this.getChildAt(1);
    }
}
