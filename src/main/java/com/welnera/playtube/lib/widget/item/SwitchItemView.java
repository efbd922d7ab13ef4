/*
 * Adds a Switch at the end of a horizontal settings row and passes each change of its checked
 * state to one registered listener.
 */
package com.welnera.playtube.lib.widget.item;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * A settings row with an on/off switch, which reports each change.
 */
public class SwitchItemView extends BasicItemViewH {
    public interface OnSwitchItemChangedListener {
        void onSwitchItemChanged(boolean on);
    }

    private final Switch toggle;

    public SwitchItemView(Context context) {
        super(context);
        toggle = new Switch(context);
        row.addView(toggle);
    }

    /**
     * Each call replaces the previous listener. It is called on every change of the checked state,
     * whether from a tap or from code that sets the switch.
     */
    public void setOnSwitchItemChangedListener(final OnSwitchItemChangedListener listener) {
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onSwitchItemChanged(isChecked);
            }
        });
    }
}
