/*
 * The counts split each position into a section. Positions below the header count are headers,
 * positions up to header plus content count are content, and the rest are footers. Each section
 * has a single view type, and its create hook receives that constant. All the counts are abstract,
 * so every subclass supplies all three along with the create and bind hooks.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter of three sections: header rows, content rows and footer rows. Each section's bind
 * gets the position within that section.
 */
public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_FOOTER = 2;

    private final Context context;
    private boolean editable;

    public HeaderFooterAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    protected abstract int getHeaderItemCount();

    protected abstract int getFooterItemCount();

    protected abstract int getContentItemCount();

    protected abstract BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    protected abstract BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return getHeaderItemCount() + getContentItemCount() + getFooterItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderItemCount()) {
            return TYPE_HEADER;
        }
        // The counts are read again on every call, so they must agree with getItemCount between
        // change notifications.
        return position < getHeaderItemCount() + getContentItemCount() ? TYPE_CONTENT : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return onCreateHeaderViewHolder(parent, viewType);
            case TYPE_CONTENT:
                return onCreateContentViewHolder(parent, viewType);
            default:
                return onCreateFooterViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example with 1 header and 4 content rows: position 0 is header 0, position 3 is content
        // 2, and position 5 is footer 5 - 1 - 4 = 0.
        int content = position - getHeaderItemCount();
        if (content < 0) {
            // Header rows get the raw position, which is also their index within the section
            // because headers come first.
            onBindHeaderViewHolder(holder, position);
        } else if (content < getContentItemCount()) {
            onBindContentViewHolder(holder, content);
        } else {
            onBindFooterViewHolder(holder, content - getContentItemCount());
        }
    }
}
