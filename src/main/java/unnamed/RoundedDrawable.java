/*
 * A single Paint holds the style, color and stroke width, and radii holds eight values, an x and a
 * y radius for each corner. draw rebuilds the path from the current bounds on every call. The
 * stroke and fill color setters both write the same paint color, so the last one called wins.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded rectangle, stroked or filled, with one radius for all corners or one per corner.
 */
public class RoundedDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float[] radii = new float[8];

    public RoundedDrawable(int cornerRadius, boolean stroke, int fillColor) {
        paint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setColor(fillColor);
        setCornerRadius(cornerRadius);
    }

    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width);
        invalidateSelf();
    }

    public void setStrokeColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setFillColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setCornerRadius(int radius) {
        setCornerRadii(radius, radius, radius, radius);
    }

    public void setCornerRadii(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        // Path takes the corners clockwise from top left: top left, top right, bottom right,
        // bottom left. That is why leftBottom goes last even though it is the third argument.
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // A stroke is centred on the path, so insetting by half its width keeps it inside the
        // bounds: a 4 px stroke insets 2 px on each side.
        float inset = paint.getStyle() == Paint.Style.STROKE ? paint.getStrokeWidth() / 2 : 0;
        rect.set(getBounds());
        rect.inset(inset, inset);
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the areas outside the rounded corners are left undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
