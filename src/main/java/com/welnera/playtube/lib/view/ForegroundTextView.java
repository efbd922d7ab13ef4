package com.welnera.playtube.lib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text that draws the foreground (a press ripple) that its layout gives it.
 */
public class ForegroundTextView extends AppCompatTextView {
    public ForegroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
