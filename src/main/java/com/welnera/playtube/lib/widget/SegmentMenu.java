/*
 * Segmented selector drawn on one View. Labels come from a "|"-separated attribute or from
 * setText. onMeasure turns them into equal-sized segment rectangles, onDraw paints separators, a
 * rounded highlight and the labels, and onTouchEvent maps a tap to a segment index. rects,
 * textBounds, itemWidth and itemHeight are written only in onMeasure and read by onDraw and
 * onTouchEvent, so a measure pass must come before drawing or touch handling. currentIndex is
 * shared by all three: it picks which segment is highlighted and is compared against each new tap.
 */
package com.welnera.playtube.lib.widget;

import com.welnera.playtube.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import unnamed.RoundedDrawable;

public class SegmentMenu extends View {

    /**
     * The layout axis of the segments. The constructor picks a value by position in values(), so
     * attribute value 0 gives HORIZON and 1 gives VERTICAL.
     */
    public enum Direction {
        HORIZON(0), VERTICAL(1);

        int index;

        Direction(int index) {
            this.index = index;
        }
    }

    /**
     * The labels, one per segment. They stay null until the attribute or setText supplies them,
     * and onMeasure and onDraw do no segment work while this is null or empty.
     */
    private String[] texts;
    /**
     * Segment rectangles in view coordinates, one per label, reused across measure passes while
     * the label count stays the same.
     */
    private Rect[] rects;
    /**
     * Measured text bounds per label. onDraw uses their widths to centre each label horizontally.
     */
    private Rect[] textBounds;
    private int textSize;
    private int selectedBackgroundColor;
    private int selectedTextColor;
    private int backgroundColor;
    private int cornerRadius;
    private int currentIndex;
    private int horizontalPadding;
    private int verticalPadding;
    /**
     * Size of one segment: the largest label plus padding on both sides. It shrinks to an even
     * share when an AT_MOST limit is too small.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * Extent covered by all segments together. A touch-down outside it is not treated as a tap.
     */
    private int totalWidth;
    private int totalHeight;
    private int centerX;
    private int centerY;

    /**
     * Stored squared so the squared drag distance can be compared directly, with no square root. A
     * scaled slop of 8 px gives 64.
     */
    private int touchSlopSquared;
    /**
     * True from a down event on a segment until the finger moves beyond the slop.
     */
    private boolean tapInside;

    private RoundedDrawable backgroundDrawable;
    private RoundedDrawable selectedDrawable;

    private Paint paint;

    private OnSegmentMenuClickListener onClickListener;

    private Direction direction;

    /**
     * The down point. The selected index comes from here, not from where the finger lifts.
     */
    private float downX;
    private float downY;
    private float touchX;
    private float touchY;

    public SegmentMenu(Context context) {
        this(context, null);
    }

    public SegmentMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public SegmentMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // split takes a regex, so the bar must be escaped. "A|B|C" yields three segments.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SegmentMenu);
        String text = array.getString(R.styleable.SegmentMenu_sm_text);
        if (text != null) {
            texts = text.split("\\|");
        }
        textSize = array.getDimensionPixelSize(R.styleable.SegmentMenu_sm_textSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        selectedBackgroundColor = array.getColor(R.styleable.SegmentMenu_sm_selectedBackgroundColor, 0xFFFFFFFF);
        selectedTextColor = array.getColor(R.styleable.SegmentMenu_sm_selectedTextColor, 0xFFFFFFFF);
        backgroundColor = array.getColor(R.styleable.SegmentMenu_sm_backgroundColor, 0xFFFFFFFF);
        cornerRadius = array.getDimensionPixelSize(R.styleable.SegmentMenu_sm_cornerRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));
        direction = Direction.values()[array.getInt(R.styleable.SegmentMenu_sm_direction, 0)];
        horizontalPadding = array.getDimensionPixelSize(R.styleable.SegmentMenu_sm_horizontalPadding, 0);
        verticalPadding = array.getDimensionPixelSize(R.styleable.SegmentMenu_sm_verticalPadding, 0);
        currentIndex = array.getInt(R.styleable.SegmentMenu_sm_currentIndex, 0);
        // Only the upper bound is clamped: index 5 with three labels becomes 2.
        if (texts != null && texts.length > 0) {
            if (currentIndex > texts.length - 1) currentIndex = texts.length - 1;
        }
        int padding = array.getDimensionPixelSize(R.styleable.SegmentMenu_sm_padding,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics()));
        // A per-axis padding of 0 falls back to sm_padding, which defaults to 2dp, so a zero pad
        // cannot be set on just one axis.
        if (horizontalPadding == 0) horizontalPadding = padding;
        if (verticalPadding == 0) verticalPadding = padding;
        array.recycle();
        // Background with a 3 px stroke in backgroundColor, installed through
        // setBackgroundDrawable before API 16 because setBackground only exists from that level.
        backgroundDrawable = new RoundedDrawable(cornerRadius, true, 0);
        backgroundDrawable.setStrokeWidth(3);
        backgroundDrawable.setStrokeColor(backgroundColor);
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(backgroundDrawable);
        } else {
            setBackground(backgroundDrawable);
        }
        selectedDrawable = new RoundedDrawable(cornerRadius, false, selectedBackgroundColor);
        // One paint serves both the separators and the labels. onDraw resets its colour before
        // each use.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(selectedBackgroundColor);
        // With no context, the unscaled platform constant is used instead of the density-scaled
        // slop.
        touchSlopSquared = (context == null
                ? ViewConfiguration.getTouchSlop()
                : ViewConfiguration.get(context).getScaledTouchSlop());
        touchSlopSquared *= touchSlopSquared;
        tapInside = false;
    }

    public void setOnSegmentMenuClickListener(OnSegmentMenuClickListener listener) {
        onClickListener = listener;
    }

    public OnSegmentMenuClickListener getOnSegmentMenuClicklistener() {
        return onClickListener;
    }

    /**
     * A new layout pass is needed because segment sizes depend on the labels. currentIndex is left
     * as it is, even if it now exceeds the label count.
     */
    public void setText(String... texts) {
        this.texts = texts;
        if (this.texts != null) {
            requestLayout();
        }
    }

    /**
     * No range check and no listener call. The segment is only redrawn as selected.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    /**
     * Recolours the outline, the highlight fill and the paint together, so separators and
     * unselected labels follow the new colour.
     */
    public void setSelectedBackgroundColors(int backgroundColor) {
        selectedBackgroundColor = backgroundColor;
        if (backgroundDrawable != null) {
            backgroundDrawable.setStrokeColor(selectedBackgroundColor);
        }
        if (selectedDrawable != null) {
            selectedDrawable.setFillColor(selectedBackgroundColor);
        }
        paint.setColor(selectedBackgroundColor);
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        if (backgroundDrawable != null) {
            backgroundDrawable.setCornerRadius(this.cornerRadius);
        }
        invalidate();
    }

    /**
     * Layout is redone only when the axis actually changes, because segment positions depend on
     * it.
     */
    public void setDirection(Direction direction) {
        Direction oldDirection = this.direction;
        this.direction = direction;
        if (oldDirection != this.direction) {
            requestLayout();
            invalidate();
        }
    }

    public void setTextSize(int sp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * The paint gets the size converted to pixels at once. The stored value is the unconverted
     * number, and a layout pass is requested only when that number changes.
     */
    public void setTextSize(int unit, int textSizeSP) {
        paint.setTextSize((int) TypedValue.applyDimension(unit, textSizeSP, getContext().getResources().getDisplayMetrics()));
        if (textSize != textSizeSP) {
            textSize = textSizeSP;
            requestLayout();
        }
    }

    /**
     * Widths and heights combine the largest label with its padding, so every segment has the same
     * size whatever its text length.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int cWidth = MeasureSpec.getSize(widthMeasureSpec);
        int cHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (texts != null && texts.length > 0) {
            if (rects == null || rects.length != texts.length) {
                rects = new Rect[texts.length];
            }
            if (textBounds == null || textBounds.length != texts.length) {
                textBounds = new Rect[texts.length];
            }
            // The item size is taken afresh from the current labels and text size.
            itemWidth = itemHeight = 0;
            for (int i = 0; i < texts.length; i++) {
                String text = texts[i];
                if (text != null) {
                    if (textBounds[i] == null) {
                        textBounds[i] = new Rect();
                    }
                    paint.getTextBounds(text, 0, text.length(), textBounds[i]);
                    if (itemWidth < textBounds[i].width() + (horizontalPadding * 2)) {
                        itemWidth = textBounds[i].width() + (horizontalPadding * 2);
                    }
                    if (itemHeight < textBounds[i].height() + (verticalPadding * 2)) {
                        itemHeight = textBounds[i].height() + (verticalPadding * 2);
                    }
                }
            }
            int width, height;
            switch (widthMode) {
                case MeasureSpec.EXACTLY:
                    width = cWidth;
                    break;
                // Horizontally, segments that fit are wrapped tightly. Otherwise the view takes
                // the whole limit and splits it evenly: three labels at 80 in a limit of 200 give
                // width 200 and itemWidth 66.
                case MeasureSpec.AT_MOST:
                    if (direction != Direction.HORIZON) {
                        width = (cWidth > itemWidth ? itemWidth : cWidth);
                    } else {
                        if (cWidth > itemWidth * texts.length) {
                            width = itemWidth * texts.length;
                        } else {
                            width = cWidth;
                            itemWidth = width / texts.length;
                        }
                    }
                    break;
                case MeasureSpec.UNSPECIFIED:
                    if (direction != Direction.HORIZON) {
                        width = itemWidth;
                    } else {
                        width = itemWidth * texts.length;
                    }
                    break;
                default:
                    width = 0;
                    break;
            }
            switch (heightMode) {
                case MeasureSpec.EXACTLY:
                    height = cHeight;
                    break;
                case MeasureSpec.AT_MOST:
                    // Vertically, the same rule applies to height: four labels at 30 in a limit of
                    // 100 give height 100 and itemHeight 25.
                    if (direction == Direction.VERTICAL) {
                        if (cHeight > itemHeight * texts.length) {
                            height = itemHeight * texts.length;
                        } else {
                            height = cHeight;
                            itemHeight = height / texts.length;
                        }
                    } else {
                        height = (cHeight > itemHeight ? itemHeight : cHeight);
                    }
                    break;
                case MeasureSpec.UNSPECIFIED:
                    if (direction != Direction.VERTICAL) {
                        height = itemHeight;
                    } else {
                        height = itemHeight * texts.length;
                    }
                    break;
                default:
                    height = 0;
                    break;
            }
            // Segments are laid end to end along the direction, at the item size after any even
            // split. With itemWidth 60 in a row, segment 2 spans 120 to 180.
            for (int i = 0; i < texts.length; i++) {
                if (rects[i] == null) {
                    rects[i] = new Rect();
                }
                if (direction == Direction.HORIZON) {
                    rects[i].left = itemWidth * i;
                    rects[i].top = 0;
                } else {
                    rects[i].left = 0;
                    rects[i].top = itemHeight * i;
                }
                rects[i].right = rects[i].left + itemWidth;
                rects[i].bottom = rects[i].top + itemHeight;
            }
            // Under EXACTLY, the measured size can exceed the segments. For example, 300 wide with
            // three 60-wide items leaves 180 to 300 empty and not tappable.
            cWidth = width;
            cHeight = height;
            totalWidth = (direction == Direction.HORIZON ? itemWidth * texts.length : itemWidth);
            totalHeight = (direction == Direction.VERTICAL ? itemHeight * texts.length : itemHeight);
        } else {
            // With no labels, an unspecified dimension collapses to 0, and any other mode keeps
            // the spec size.
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                cWidth = 0;
            }
            if (heightMode == MeasureSpec.UNSPECIFIED) {
                cHeight = 0;
            }
        }
        centerX = cWidth / 2;
        centerY = cHeight / 2;
        setMeasuredDimension(cWidth, cHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer index bits, so secondary-pointer actions are not mistaken for
        // down or up.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Only a tap on a segment counts, not on the space past the last one.
                tapInside = downX < totalWidth && downY < totalHeight;
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                int deltaX = (int) (touchX - downX);
                int deltaY = (int)(touchY - downY);
                int distance = (deltaX * deltaX) + (deltaY * deltaY);
                // Dragging past the slop turns the gesture into a non-tap, so the up event selects
                // nothing.
                if (distance > touchSlopSquared) {
                    tapInside = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Integer division of the down point picks the segment: downX 130 with itemWidth
                // 60 gives 2. The listener fires only on a change, but the index and redraw are
                // applied on every tap.
                if (tapInside) {
                    int index;
                    if (direction == Direction.HORIZON) {
                        index = (int) (downX / itemWidth);
                    } else {
                        index = (int) (downY / itemHeight);
                    }
                    if (currentIndex != index && onClickListener != null) {
                        onClickListener.onSegmentSelected(index);
                    }
                    currentIndex = index;
                    invalidate();
                }
                break;
        }
        // Always consuming keeps MOVE and UP events arriving after DOWN, even for touches outside
        // the segments.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (texts == null || texts.length <= 0) return;
        for (int i = 0; i < texts.length; i++) {
            // Separators go between segments, not after the last one. In a row they span the full
            // view height.
            if (i < texts.length - 1) {
                paint.setColor(selectedBackgroundColor);
                paint.setStrokeWidth(3);
                if (direction == Direction.HORIZON) {
                    canvas.drawLine(rects[i].right, 0, rects[i].right, getHeight(), paint);
                } else {
                    canvas.drawLine(rects[i].left, itemHeight * (i + 1), rects[i].right, itemHeight * (i + 1), paint);
                }
            }
            // Only outer corners are rounded. The first segment rounds its left corners in a row
            // or its top corners in a column, the last rounds the opposite pair, a single segment
            // rounds all four, and middle segments stay square.
            if (i == currentIndex && selectedDrawable != null) {
                int lt, rt, rb, lb;
                if (direction == Direction.HORIZON) {
                    if (i == 0) {
                        lt = lb = cornerRadius;
                    } else {
                        lt = lb = 0;
                    }
                    if (i == texts.length - 1) {
                        rt = rb = cornerRadius;
                    } else {
                        rt = rb = 0;
                    }
                } else {
                    if (i == 0) {
                        lt = rt = cornerRadius;
                    } else {
                        lt = rt = 0;
                    }
                    if (i == texts.length - 1) {
                        rb = lb = cornerRadius;
                    } else {
                        rb = lb = 0;
                    }
                }
                selectedDrawable.setCornerRadii(lt, rt, lb, rb);
                selectedDrawable.setBounds(rects[i]);
                selectedDrawable.draw(canvas);
                // The selected label uses selectedTextColor over the highlight. The others use the
                // highlight colour on the plain background.
                paint.setColor(selectedTextColor);
            } else {
                paint.setColor(selectedBackgroundColor);
            }
            // The label is centred in its segment. ascent is negative, so itemHeight 40, ascent
            // -12 and descent 4 place the baseline 24 below the top.
            canvas.drawText(texts[i],
                    rects[i].left + (itemWidth - textBounds[i].width()) / 2,
                    rects[i].top + (itemHeight - paint.ascent() - paint.descent()) / 2,
                    paint);
        }
    }

    /**
     * Called from touch handling only, with the index of a newly chosen segment. setCurrentIndex
     * does not trigger it.
     */
    public interface OnSegmentMenuClickListener {
        void onSegmentSelected(int index);
    }
}
