/*
 * Draws a three-quarter circle and spins the whole view with a rotation animator while loading is
 * on. When loading is off, the arc is not drawn and the spin is cancelled. reset also returns the
 * rotation to zero.
 */
package com.welnera.playtube.music.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.welnera.playtube.R;

/**
 * A spinner: an arc that turns while loading and is not drawn otherwise.
 */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final ObjectAnimator spin;
    private boolean loading;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // The animator turns the view's rotation property through a full turn each second,
        // repeating without end. The linear interpolator keeps the speed even.
        spin = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).setDuration(1000);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
    }

    public void startLoading() {
        loading = true;
        // Calling this again while the spin runs does not restart it, so the arc does not jump
        // back to 0 degrees.
        if (!spin.isStarted()) {
            spin.start();
        }
        invalidate();
    }

    public void stopLoading() {
        loading = false;
        spin.cancel();
        invalidate();
    }

    public void reset() {
        stopLoading();
        // Cancelling leaves the view at whatever angle it had reached, so reset also sets it back
        // upright.
        setRotation(0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loading) {
            return;
        }
        // The arc is pulled in from every edge by the stroke width, so the stroke is not cut off
        // at the view's bounds. It sweeps 270 degrees from the 3 o'clock position.
        float inset = paint.getStrokeWidth();
        arc.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(arc, 0, 270, false, paint);
    }
}
