/*
 * A vertical bar holding one horizontal row in which added tabs share the width equally, with one
 * index tracked as selected. addTab numbers each tab and attaches a click handler. On a click the
 * handler compares the tab's index with selectedPosition, tells the listener whether this is a
 * reselection or a change, and moves the selected flag between the tab views. setCurrentItem goes
 * through the same click path. The selected index is carried across state save and restore by
 * SavedState.
 */
package com.welnera.playtube.music.ui.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {

  private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

  /**
   * One params object is shared by every tab: zero width with weight 1 splits the row equally, so
   * three tabs each get a third of the width.
   */
  private LinearLayout.LayoutParams tabLayoutParams;
  private LinearLayout tabContainer;
  private OnTabSelectedListener tabSelectedListener;
  private boolean enabled = true;
  /**
   * Starts at 0 to match BottomBarTab, which marks itself selected when it is given position 0.
   */
  private int selectedPosition = 0;

  public interface OnTabSelectedListener {
    public void onTabUnselected(int position);
    public void onTabChanged(int newPosition, int oldPosition);
    public void onTabReselected(int position);
  }

  public BottomBar(Context context) {
    this(context, null);
  }

  public BottomBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init(context, attrs, defStyleAttr);
  }

  private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    setOrientation(LinearLayout.VERTICAL);

    tabContainer = new LinearLayout(context);
    tabContainer.setOrientation(LinearLayout.HORIZONTAL);
    addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    tabLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
    tabLayoutParams.weight = 1;
  }

  /**
   * Returns this so calls can be chained. A tab's position is the number of children already in
   * the row, so tabs are numbered 0, 1, 2 in the order they are added, and click handling relies
   * on that matching the child order.
   */
  public BottomBar addTab(final BottomBarTab tab) {
    tab.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

        // Without a listener a click changes nothing: neither the highlight nor selectedPosition
        // moves.
        if (tabSelectedListener != null) {

          final int position = tab.getTabPosition();

          if (selectedPosition == position) {

            tabSelectedListener.onTabReselected(position);

          } else {
            // The listener gets onTabChanged(new, old) before onTabUnselected(old). Both run
            // before selectedPosition is updated, so getCurrentItemPosition still returns the old
            // index inside these callbacks.
            tabSelectedListener.onTabChanged(position, selectedPosition);
            tab.setSelected(true);
            tabSelectedListener.onTabUnselected(selectedPosition);
            tabContainer.getChildAt(selectedPosition).setSelected(false);
            selectedPosition = position;
          }

        }
      }
    });
    tab.setTabPosition(tabContainer.getChildCount());
    tab.setLayoutParams(tabLayoutParams);
    tabContainer.addView(tab);
    return this;
  }

  public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
    tabSelectedListener = onTabSelectedListener;
  }

  /**
   * Posted to the row's message queue and run as a simulated click, so it fires the same listener
   * calls and needs a listener set. The position must be an existing tab index when the posted
   * runnable runs.
   */
  public void setCurrentItem(final int position) {
    tabContainer.post(new Runnable() {
      @Override
      public void run() {
        tabContainer.getChildAt(position).performClick();
      }
    });
  }

  public int getCurrentItemPosition() {
    return selectedPosition;
  }

  /**
   * Only the selected index is saved on top of the base view state.
   */
  @Override protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    return new SavedState(superState, selectedPosition);
  }

  /**
   * The cast expects state produced by onSaveInstanceState here. The highlight is moved directly,
   * without calling the listener, and only when the restored index differs, so the tabs must
   * already be added by then.
   */
  @Override protected void onRestoreInstanceState(Parcelable state) {
    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    if (selectedPosition != savedState.savedPosition) {
      tabContainer.getChildAt(selectedPosition).setSelected(false);
      tabContainer.getChildAt(savedState.savedPosition).setSelected(true);
    }
    selectedPosition = savedState.savedPosition;
  }

  static class SavedState extends BaseSavedState {
    private int savedPosition;

    public SavedState(Parcelable superState, int savedPosition) {
      super(superState);
      this.savedPosition = savedPosition;
    }

    public SavedState(Parcel source) {
      super(source);
      savedPosition = source.readInt();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(savedPosition);
    }

    /**
     * Rebuilds SavedState from a parcel, reading fields in the same order writeToParcel wrote
     * them.
     */
    public static final Parcelable.Creator<SavedState> CREATOR
        = new Parcelable.Creator<SavedState>() {
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
  }
}
