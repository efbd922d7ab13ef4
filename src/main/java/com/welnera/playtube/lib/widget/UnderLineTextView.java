/*
 * TextView that draws a line under each laid-out line of text, in underLineColor and
 * underlineWidth thick, before the text itself is drawn. Both attributes default to red and a 2dp
 * width, and their setters update the paint and redraw. Every padding set through setPadding gets
 * extra bottom space equal to the line width, so the line fits.
 */
package com.welnera.playtube.lib.widget;

import com.welnera.playtube.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;


public class UnderLineTextView extends TextView {

    private int underLineColor;
    private float underlineWidth;
    private float strokeHeight;
    private float density;
    private Rect lineBounds;
    private Paint linePaint;

    public UnderLineTextView(Context context) {
        this(context, null, 0);
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Density converts the 2dp defaults into pixels: at density 3 the width is 6.
        density = context.getResources().getDisplayMetrics().density;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UnderLineTextView, defStyle, 0);
        underLineColor = array.getColor(R.styleable.UnderLineTextView_underLineColor, Color.RED);
        underlineWidth = array.getDimension(R.styleable.UnderLineTextView_underlineWidth, density * 2);
        strokeHeight = array.getDimension(R.styleable.UnderLineTextView_strokeHeight, density * 2);
        array.recycle();
        lineBounds = new Rect();
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(underLineColor);
        linePaint.setStrokeWidth(underlineWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start, stop;
        // For each line, the underline runs from the x of its first character to the x of its last
        // plus the width of the first. That added width stands in for the last glyph's own width.
        int count = getLineCount();
        Layout layout = getLayout();
        stop = 0;
        for (int i = 0; i < count; i++) {
            int baseline = getLineBounds(i, lineBounds);
            int lineStartIndex = layout.getLineStart(i);
            int lineEndIndex = layout.getLineEnd(i);
            start = layout.getPrimaryHorizontal(lineStartIndex);
            float nextChar = layout.getPrimaryHorizontal(lineStartIndex + 1);
            // An end offset of 0 occurs only when there is no text. stop then keeps its previous
            // value.
            if(lineEndIndex > 0) {
                stop = layout.getPrimaryHorizontal(lineEndIndex - 1) + (nextChar - start);
            }
            // getLineBounds returns the baseline, so the line sits one stroke width below it.
            canvas.drawLine(start, baseline + underlineWidth, stop, baseline + underlineWidth, linePaint);
        }
        // The text is drawn last, on top of the underline.
        super.onDraw(canvas);
    }

    public int getUnderLineColor() {
        return underLineColor;
    }

    public void setUnderLineColor(int underLineColor) {
        this.underLineColor = underLineColor;
        linePaint.setColor(underLineColor);
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // A bottom of 10 with a width of 4.0 becomes 14. The added space uses the width current at
        // the time of the call.
        super.setPadding(left, top, right, (int) underlineWidth + bottom);
    }

    public float getUnderlineWidth() {
        return underlineWidth;
    }

    public void setUnderlineWidth(float underlineWidth) {
        this.underlineWidth = underlineWidth;
        linePaint.setStrokeWidth(underlineWidth);
        invalidate();
    }

    public void setStrokeHeight(float strokeHeight) {
        this.strokeHeight = strokeHeight;
    }

    public float getStrokeHeight() {
        return strokeHeight;
    }
}
