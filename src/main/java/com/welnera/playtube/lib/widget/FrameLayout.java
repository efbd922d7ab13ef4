/*
 * Abstract frame layout that sends both the back and the menu key to one onBackKeyPressed
 * callback. Keys the children leave unhandled are dispatched to the layout itself. onKeyDown then
 * claims and tracks a back or menu press, so the matching release reaches onKeyUp, which calls the
 * subclass handler.
 */
package com.welnera.playtube.lib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public abstract class FrameLayout extends android.widget.FrameLayout {
    public FrameLayout(Context context) {
        super(context);
    }

    public FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public FrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        // KeyEvent.dispatch calls this layout's own onKeyDown or onKeyUp, so back and menu are
        // still caught while a child holds focus and ignores them.
        return event.dispatch(this, getKeyDispatcherState(), this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Claiming the down event is what lets the release arrive at onKeyUp. Every other key is
        // left to the rest of the view tree.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            event.startTracking();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Fires on release only and claims the key, so one press calls the handler once and the
        // activity doesn't handle it too.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            onBackKeyPressed();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Runs once per released back or menu key.
     */
    public abstract void onBackKeyPressed();
}
