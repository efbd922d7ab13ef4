package com.welnera.playtube.lib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image that draws the foreground (a press ripple) that its layout gives it.
 */
public class ForegroundImageView extends AppCompatImageView {
    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
