/*
 * Clips the image's drawing to a rectangle with corners rounded by 4 density-independent pixels.
 */
package com.welnera.playtube.music.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image with rounded corners.
 */
public class RoundedImageView extends AppCompatImageView {
    private static final float RADIUS_DP = 4;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 4 dp becomes 8 px at a density of 2. The path is rebuilt on each draw so it
        // follows the view's current size.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The canvas is saved before the clip and restored after, so only the image itself is
        // clipped and nothing drawn later is.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
