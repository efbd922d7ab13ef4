/*
 * A single bottom-bar tab: a frame with the theme's borderless selectable background around a
 * centered column holding a 27dp icon above a 12sp label. setSelected tints the icon and label
 * with the primary colour or the unselected tab colour. setTabPosition stores the index assigned
 * by BottomBar and selects the tab when that index is 0.
 */
package com.welnera.playtube.music.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnera.playtube.R;

public class BottomBarTab extends FrameLayout {
  private ImageView icon;
  private TextView label;
  /**
   * Stays -1 until BottomBar assigns an index through setTabPosition.
   */
  private int tabPosition = -1;
  /**
   * Kept for the colour lookups in setSelected.
   */
  private Context context;

  public BottomBarTab(Context context, int icon, CharSequence title) {
    this(context, null, icon, title);
  }

  public BottomBarTab(Context context, AttributeSet attrs, int icon, CharSequence title) {
    this(context, attrs, 0, icon, title);
  }

  public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, int icon, CharSequence title) {
    super(context, attrs, defStyleAttr);

    initViews(context, icon, title);
  }

  private void initViews(Context context, int icon, CharSequence title) {
    this.context = context;

    // Reads the theme's borderless selectable background; the array is recycled as soon as the
    // drawable has been taken.
    TypedArray ta = context.obtainStyledAttributes(new int[]{
        R.attr.selectableItemBackgroundBorderless
    });
    setBackgroundDrawable(ta.getDrawable(0));
    ta.recycle();

    LinearLayout container = new LinearLayout(context);
    container.setOrientation(LinearLayout.VERTICAL);
    container.setGravity(Gravity.CENTER);
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    container.setLayoutParams(params);

    this.icon = new ImageView(context);
    // 27dp converted to pixels for the screen density and truncated; at density 2.0 this gives 54
    // px for both width and height.
    int sizeInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics());
    LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(sizeInPixels, sizeInPixels);
    this.icon.setImageResource(icon);
    this.icon.setLayoutParams(iconLp);
    // Tabs start in the unselected colour until setSelected or setTabPosition(0) switches them.
    this.icon.setColorFilter(ContextCompat.getColor(context, R.color.tab_unselect));
    container.addView(this.icon);

    this.label = new TextView(context);
    this.label.setText(title);
    LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Leaves a 2dp gap between icon and label.
    tp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    // The one-argument setTextSize uses scaled sp units.
    this.label.setTextSize(12);
    this.label.setTextColor(ContextCompat.getColor(context, R.color.tab_unselect));
    this.label.setLayoutParams(tp);
    container.addView(this.label);

    addView(container);
  }

  /**
   * The base call comes first so the view's selected state is set, then icon and label are tinted
   * to match; unselecting restores the unselected colour.
   */
  @Override public void setSelected(boolean selected) {
    super.setSelected(selected);

    if (selected) {
      icon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
      label.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
    } else {
      icon.setColorFilter(ContextCompat.getColor(context, R.color.tab_unselect));
      label.setTextColor(ContextCompat.getColor(context, R.color.tab_unselect));
    }
  }

  /**
   * Position 0 selects itself, so the first tab added to a BottomBar starts highlighted, in line
   * with BottomBar's initial selectedPosition of 0; other positions leave the state unchanged.
   */
  public void setTabPosition(int position) {
    tabPosition = position;
    if (tabPosition == 0) {
      setSelected(true);
    }
  }

  public int getTabPosition() {
    return tabPosition;
  }
}
