/*
 * Each adapter position maps to a view type by counting. The first 1 + getHeaderCount() positions
 * share the favourite type, the next getDataItemCount() positions are items, and the remaining
 * getFooterCount() positions are actions. Holder creation and binding both follow this same split,
 * so a subclass only overrides the counts and the create and bind hooks. With the defaults there
 * is one favourite row and nothing else. The entry animation is tracked through
 * lastAnimatedPosition, which only grows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Base of the app's list adapters. Subclasses either lay out their own rows, or fill the sections
 * this base lays out: the favourites row, the header rows, one row per data item and the footer
 * (action) rows, in that order. Rows fade and slide in when an animation duration is set.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FAVORITE = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ACTION = 2;

    private final Context context;
    private boolean showHeader;
    private boolean editable;
    private boolean optionEnabled = true;
    private boolean horizontal;
    private boolean loading;
    private boolean firstOnly = true;
    private int animationDuration;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * The highest position animated so far. It starts at -1 so that position 0 animates the first
     * time it binds.
     */
    private int lastAnimatedPosition = -1;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The favourite row is counted on its own; these counts add rows after it.
     */
    protected int getHeaderCount() {
        return 0;
    }

    protected int getFooterCount() {
        return 0;
    }

    protected int getDataItemCount() {
        return 0;
    }

    /**
     * Called for the item type. All three create hooks return null by default, so a subclass has
     * to override the hook for each type its counts produce.
     */
    protected BaseViewHolder createOwnerHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected BaseViewHolder createFavoriteHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected BaseViewHolder createActionHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /** position is the index into the data items. */
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Gets the raw adapter position: the favourite row is 0 and any header rows follow from 1.
     */
    protected void bindFavoriteHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * The position is counted from the first footer row, starting at 0.
     */
    protected void bindActionHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Index of the first data item: with 2 headers it is 3.
     */
    private int itemStart() {
        return 1 + getHeaderCount();
    }

    @Override
    public int getItemCount() {
        return itemStart() + getDataItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows fall in this range too, so they get the favourite type and are built by
        // createFavoriteHolder. Example: with 2 headers, 5 items and 1 footer, positions 0-2 are
        // favourite, 3-7 are items and 8 is an action.
        if (position < itemStart()) {
            return TYPE_FAVORITE;
        }
        return position < itemStart() + getDataItemCount() ? TYPE_ITEM : TYPE_ACTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FAVORITE:
                return createFavoriteHolder(parent, viewType);
            case TYPE_ITEM:
                return createOwnerHolder(parent, viewType);
            default:
                return createActionHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from the create hooks, which return
        // BaseViewHolder.
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * Runs the entry animation and binds the base's sections. Subclasses that lay out their own
     * rows override it and call super first.
     */
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With firstOnly, a row animates only when its position is beyond every position animated
        // before, so rows shown again on scrolling back stay still. With firstOnly off, every bind
        // animates, including recycled rows.
        if (animationDuration > 0 && (!firstOnly || position > lastAnimatedPosition)) {
            View view = holder.itemView;
            view.setAlpha(0f);
            // The row starts 24 dp below its place, which is 72 pixels at density 3.
            view.setTranslationY(view.getResources().getDisplayMetrics().density * 24);
            view.animate().alpha(1f).translationY(0f).setDuration(animationDuration)
                    .setInterpolator(interpolator).start();
            // max keeps the mark from moving back when firstOnly is off and an earlier row binds
            // again.
            lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
        }
        if (position < itemStart()) {
            bindFavoriteHolder(holder, position);
        } else if (position < itemStart() + getDataItemCount()) {
            bindItemHolder(holder, position - itemStart());
        } else {
            // With 2 headers and 5 items, position 8 becomes footer index 8 - 3 - 5 = 0.
            bindActionHolder(holder, position - itemStart() - getDataItemCount());
        }
    }

    public void setAnimationDuration(int duration) {
        this.animationDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** With true, each row animates only the first time it is shown. */
    public void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setOptionEnabled(boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public void notifyDataChanged() {
        // Rebinds every row. When firstOnly is on, only rows beyond lastAnimatedPosition animate
        // again.
        notifyDataSetChanged();
    }
}
