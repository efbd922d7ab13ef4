/*
 * Shows a list of Video objects in a RecyclerView. Each becomes a row with title, channel, publish
 * time, thumbnail and optional rank, and videos of type "load" become a loading row. Callers
 * configure it through setItems, setMode, setShowNumbers and the listener setters; mode decides
 * whether rows get a popup menu or a selectable plain style. Paging runs on two flags:
 * onBindViewHolder raises loading and calls the load-more listener near the end. The caller clears
 * loading with resetLoading once new videos are in the list, or stops paging with
 * setHasMore(false). Popup actions write to the local video database or pass a video to the
 * playback service, then notify the menu listener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.welnera.playtube.R;
import com.welnera.playtube.music.streamservice.PlayBackService;
import com.welnera.playtube.music.ui.adapter.holder.VideoHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoListAdapter extends BaseRecyclerAdapter {
    /**
     * Codes returned by getItemViewType and read by newViewHolder: 1 for a load row, 0 for
     * everything else.
     */
    public final int viewTypeLoad = 1;
    public final int viewTypeItem = 0;

    /**
     * Gets the full video list and the tapped index rather than a single video.
     */
    public interface OnItemClickListener {
        void onItemClick(ArrayList<Video> videos, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Notified after the adapter has handled a popup choice, with the mode current at tap time.
     */
    public interface OnMenuActionListener {
        void onMenuAction(MenuItem menuItem, int mode);
    }

    /**
     * Holder for the load row; nothing is bound into it.
     */
    public class LoadMoreHolder extends BaseViewHolder {
        public LoadMoreHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 0, 2 and 3 give rows a popup menu, with 3 also recoloring the text; 1 hides the menu and
     * keeps a highlighted selection. Other values attach neither.
     */
    private int mode = 0;
    private boolean showNumbers;
    private int[] rainbowColors;
    private View selectedView;
    /**
     * Starts at 0, so in mode 1 the first row shows as selected until a click changes it.
     */
    private int selectedPosition;
    private OnItemClickListener itemClickListener;
    /**
     * Built on the first queue action and reused; its action and video extra are rewritten on each
     * use.
     */
    private Intent serviceIntent;
    private ArrayList<Video> items;
    private VideoDatabase database;
    /**
     * Raised before onLoadMore runs and lowered only by resetLoading, so at most one page request
     * is outstanding at a time. Clearing hasMore halts requests entirely.
     */
    boolean loading = false;
    boolean hasMore = true;

    OnLoadMoreListener loadMoreListener;
    private OnMenuActionListener menuListener;

    public VideoListAdapter(Context context) {
        super(context);
        // Read once; rank numbers for rows 0 to 9 index into it.
        rainbowColors = context.getResources().getIntArray(R.array.rainbow);
    }

    public void setShowNumbers(boolean showNumbers) {
        this.showNumbers = showNumbers;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // request the next page when binding one of the last five rows
        if (position >= getItemCount() - 5 && hasMore && !loading) {
            if (loadMoreListener != null) {
                // Example: with 30 videos, binding positions 25 to 29 qualifies; with 4 videos the
                // threshold is -1, so every bind qualifies until the flag is raised.
                loading = true;
                loadMoreListener.onLoadMore();
            }
        }
        // Load rows get no data. The remaining checks make sure only a Video bound to an item view
        // type reaches the cast below.
        if (getItemViewType(position) != viewTypeLoad) {
            if (items.get(position) instanceof Video) {
                if (getItemViewType(position) == viewTypeItem) {
                    final VideoHolder videoHolder = (VideoHolder) holder;
                    Video video = items.get(position);
                    // A null title, channel or time leaves the matching TextView unchanged.
                    if (video.getTitle() != null) {
                        videoHolder.getTitle().setText(video.getTitle());
                    }
                    if (video.getChannelTitle() != null) {
                        videoHolder.getDescript().setText(video.getChannelTitle());
                    }
                    if (video.getPublishedAt() != null) {
                        videoHolder.getCount().setText(AppUtils.formatPublishedTime(video.getPublishedAt(), getContext().getResources()));
                    }
                    // Picasso fetches the thumbnail off the main thread, shows the placeholder
                    // until it arrives, and fits the image to the view's measured size.
                    Picasso.with(getContext())
                            .load(video.getThumb())
                            .placeholder(R.drawable.placeholder)
                            .fit()
                            .into(videoHolder.getThumb());

                    if (mode == 3) {
                        // Context.getColor requires API 23; earlier releases use
                        // Resources.getColor.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            videoHolder.getTitle().setTextColor(getContext().getColor(R.color.colorControlHighlight));
                            videoHolder.getDescript().setTextColor(getContext().getColor(R.color.colorControlGrey));
                            videoHolder.getCount().setTextColor(getContext().getColor(R.color.colorControlGrey));
                        } else {
                            videoHolder.getTitle().setTextColor(getContext().getResources().getColor(R.color.colorControlHighlight));
                            videoHolder.getDescript().setTextColor(getContext().getResources().getColor(R.color.colorControlGrey));
                            videoHolder.getCount().setTextColor(getContext().getResources().getColor(R.color.colorControlGrey));
                        }
                    }
                    if (showNumbers) {
                        videoHolder.getPos().setVisibility(View.VISIBLE);
                        // One-based, zero-padded under ten: position 0 gives "01", position 9
                        // gives "10", and position 42 gives "43".
                        videoHolder.getPos().setText((position < 9 ? "0" + (position + 1) : (position + 1) + ""));
                        // Ranks for positions 0 through 9 use rainbowColors, which therefore needs
                        // ten or more entries; higher positions use the secondary light text
                        // color.
                        if (position <= 9) {
                            videoHolder.getPos().setTextColor(rainbowColors[position]);
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                videoHolder.getPos().setTextColor(getContext().getColor(R.color.textColorLightSecondary));
                            } else {
                                videoHolder.getPos().setTextColor(getContext().getResources().getColor(R.color.textColorLightSecondary));
                            }
                        }
                    }
                    switch (mode) {
                        case 0:
                            showPopupMenu(videoHolder, position);
                            break;
                        case 1:
                            applyPlainRowStyle(videoHolder, position);
                            break;
                        case 2:
                            showPopupMenu(videoHolder, position);
                            break;
                        case 3:
                            showPopupMenu(videoHolder, position);
                            break;
                    }
                    // Captures this bind's position; a rebind replaces the listener with one
                    // holding the new position.
                    videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(items, position);
                            }
                            // Mode 1 only: the previous row regains its ripple background before
                            // this row is highlighted and its position stored, so one row stays
                            // highlighted at a time.
                            if (mode == 1) {
                                if (selectedView != null)
                                    selectedView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ripple_cell_background));
                                selectedView = videoHolder.itemView;
                                selectedView.setBackgroundColor(getContext().getResources().getColor(R.color.item_ripple));
                                selectedPosition = position;
                            }
                        }
                    });
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // Load rows are counted, since they sit in the same list as the videos.
        return items.size();
    }

    /**
     * Keeps a reference to the caller's list; changes to it must be followed by a notify call.
     */
    public void setItems(ArrayList<Video> items) {
        this.items = items;
    }

    /**
     * The load type inflates the small load layout and any other type inflates the video row.
     * attachToRoot false takes layout params from the parent without attaching.
     */
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeLoad) {
            return new LoadMoreHolder(LayoutInflater.from(getContext()).inflate(R.layout.video_row_load, parent, false));
        } else {
            return new VideoHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_video, parent, false));
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Rows already bound keep their styling until rebound, but their popup handler reads mode
     * again on every tap.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Each tap on the overflow button builds a new PopupMenu whose resource depends on mode at
     * that moment: item_video_menu for 0 and 3, item_favorite_menu for 2.
     */
    private void showPopupMenu(final VideoHolder videoHolder, final int position) {
        videoHolder.getMoreOption().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getContext(), videoHolder.getMoreOption());

                if (mode == 0 || mode == 3) {
                    popup.getMenuInflater().inflate(R.menu.item_video_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.add_to_favorite:
                                    // The database is opened for this one write and closed
                                    // straight after.
                                    database = new VideoDatabase(getContext(), "db.sqlite");
                                    database.addVideo(items.get(position));
                                    database.close();
                                    break;
                                case R.id.add_to_play_queue:
                                    // Queueing only happens while the playback service is already
                                    // running; otherwise just the listener call below runs.
                                    if (AppUtils.isServiceRunning(getContext(), PlayBackService.class)) {
                                        if (serviceIntent == null) {
                                            serviceIntent = new Intent(getContext(), PlayBackService.class);
                                        }
                                        serviceIntent.setAction("com.welnera.playtube.music.service.action.ADDQUEUE");
                                        serviceIntent.putExtra("VIDEO_DATA", items.get(position));
                                        // Because the service is running, startService delivers
                                        // this intent to its onStartCommand rather than creating
                                        // the service.
                                        getContext().startService(serviceIntent);
                                    }
                                    break;
                            }

                            if (menuListener != null) {
                                menuListener.onMenuAction(menuItem, mode);
                            }

                            // Returning true marks every item as handled, even ids matched by no
                            // case above.
                            return true;
                        }
                    });
                }
                if (mode == 2) {
                    popup.getMenuInflater().inflate(R.menu.item_favorite_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.delete_from_favorite:
                                    database = new VideoDatabase(getContext(), "db.sqlite");
                                    database.removeVideo(items.get(position));
                                    database.close();
                                    // Removing from the database first and then from the list
                                    // keeps both in step. The full refresh rebinds every row, so
                                    // rows after the removed one capture their shifted positions.
                                    items.remove(position);
                                    notifyDataSetChanged();
                                    break;
                                case R.id.add_to_play:
                                    if (AppUtils.isServiceRunning(getContext(), PlayBackService.class)) {
                                        if (serviceIntent == null) {
                                            serviceIntent = new Intent(getContext(), PlayBackService.class);
                                        }
                                        serviceIntent.setAction("com.welnera.playtube.music.service.action.ADDQUEUE");
                                        serviceIntent.putExtra("VIDEO_DATA", items.get(position));
                                        getContext().startService(serviceIntent);
                                    }
                                    break;
                            }
                            if (menuListener != null) {
                                menuListener.onMenuAction(menuItem, mode);
                            }
                            return true;
                        }
                    });
                }
                popup.show();
            }
        });

        // Rows with a popup show the overflow, which mode 1 hides, and never the favorite button.
        videoHolder.getMoreOption().setVisibility(View.VISIBLE);
        videoHolder.getFavorite().setVisibility(View.GONE);
    }

    /**
     * Mode 1 style: both buttons hidden, background set by whether this position is the stored
     * selection, and dark text colors. Assigning selectedView here lets the next click clear the
     * highlight on whichever recycled holder now shows the selection.
     */
    private void applyPlainRowStyle(final VideoHolder videoHolder, int position) {
        videoHolder.getMoreOption().setVisibility(View.GONE);
        videoHolder.getFavorite().setVisibility(View.GONE);
        if (selectedPosition == position) {
            selectedView = videoHolder.itemView;
            videoHolder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.item_ripple));
        } else {
            videoHolder.itemView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ripple_cell_background));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            videoHolder.getTitle().setTextColor(getContext().getColor(R.color.textColorDarkPrimary));
            videoHolder.getDescript().setTextColor(getContext().getColor(R.color.textColorDarkSecondary));
            videoHolder.getCount().setTextColor(getContext().getColor(R.color.textColorDarkSecondary));
        } else {
            videoHolder.getTitle().setTextColor(getContext().getResources().getColor(R.color.textColorDarkPrimary));
            videoHolder.getDescript().setTextColor(getContext().getResources().getColor(R.color.textColorDarkSecondary));
            videoHolder.getCount().setTextColor(getContext().getResources().getColor(R.color.textColorDarkSecondary));
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof Video) {
            // A Video typed "load" maps to the load row; every other entry is an item row.
            if (items.get(position).getType().equals("load")) {
                return viewTypeLoad;
            } else {
                return viewTypeItem;
            }
        }
        return viewTypeItem;
    }

    /**
     * When false, onBindViewHolder no longer requests pages, whatever the loading flag says.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Rebinds every row and clears the loading flag, so that the next bind within five rows of the
     * new end can request another page.
     */
    public void resetLoading() {
        notifyDataSetChanged();
        loading = false;
    }

    /**
     * With no listener set, the near-end check never raises loading, so paging stays idle.
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * The listener receives each popup choice after the adapter's own database or service action
     * has run.
     */
    public void setMenuListener(OnMenuActionListener listener) {
        this.menuListener = listener;
    }
}
