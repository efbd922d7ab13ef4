package unnamed;

import android.widget.FrameLayout;

/**
 * One settings row: the view that shows it and the data bound to that view.
 */
public class SettingItem {
    private SettingData data;
    private FrameLayout itemView;
    private boolean clickable = true;

    public void setData(SettingData data) {
        this.data = data;
    }

    public SettingData getValue() {
        return data;
    }

    public void setItemView(FrameLayout itemView) {
        this.itemView = itemView;
    }

    public FrameLayout getView() {
        return itemView;
    }

    public boolean isClickable() {
        return clickable;
    }
}
