/*
 * Binds a list of mixed objects to a RecyclerView, drawing each Video entry as a row with title,
 * channel, publish time, thumbnail and optional rank number, and drawing Video entries whose type
 * is "load" as a loading row. getItemViewType picks the row kind, newViewHolder inflates the
 * matching layout, and onBindViewHolder fills it, asks for the next page near the list end, and
 * wires click and overflow-menu handlers according to the mode field. Those handlers share the
 * items list, the selection fields and a cached service intent. Menu actions write to the local
 * video database or hand a video to the playback service. setItems must be called before the
 * RecyclerView asks for a count.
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

public class ChartVideoListAdapter extends BaseRecyclerAdapter {
    /**
     * View type codes shared by getItemViewType and newViewHolder: a load row gets 1 and every
     * other row gets 0.
     */
    public final int viewTypeLoad = 1;
    public final int viewTypeItem = 0;
    /**
     * Receives the whole backing list together with the tapped index, not just the tapped object.
     */
    public interface OnItemClickListener {
        void onItemClick(ArrayList<Object> items, int position);
    }
    /**
     * Invoked from onBindViewHolder when a row near the end is bound while hasMore is true and no
     * request is in flight.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    /**
     * Told about every chosen popup item after the adapter's own handling, along with the mode
     * read at the moment of the tap.
     */
    public interface OnMenuActionListener {
        void onMenuAction(MenuItem menuItem, int mode);
    }
    /**
     * Holder for the load row; it binds nothing, so the inflated layout shows as is.
     */
    public class LoadMoreHolder extends BaseViewHolder {
        public LoadMoreHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Selects row behaviour: 0, 2 and 3 attach a popup menu, and 3 also recolors the text; 1 hides
     * the menu and tracks a highlighted selection. Any other value attaches neither.
     */
    private int mode = 0;
    private boolean showNumbers;
    /**
     * Rank colors for the first ten rows, loaded from the rainbow array resource.
     */
    private int[] rainbowColors;
    /**
     * Row currently highlighted in mode 1, kept so that the next click can give it back its ripple
     * background before another row is highlighted.
     */
    private View selectedView;
    /**
     * Adapter position of the highlighted row. It starts at 0, so in mode 1 the first row is
     * highlighted until a click moves the selection.
     */
    private int selectedPosition;
    private OnItemClickListener itemClickListener;
    /**
     * Created on the first queue action and reused after that; each use overwrites its action and
     * its video extra.
     */
    private Intent serviceIntent;
    private ArrayList<Object> items;
    private VideoDatabase database;
    /**
     * Set just before onLoadMore is called, so further binds near the end don't fire repeated
     * requests. When hasMore is false, no requests are made at all.
     */
    boolean loading = false;
    boolean hasMore = true;

    OnLoadMoreListener loadMoreListener;
    private OnMenuActionListener menuListener;

    public ChartVideoListAdapter(Context context) {
        super(context);
        // Loaded once here because every bind with numbers shown indexes into this array.
        rainbowColors = context.getResources().getIntArray(R.array.rainbow);
    }

    /**
     * Takes effect for rows bound after the call; rows already on screen keep their state until
     * they are rebound.
     */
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
                // Example: with 20 items, binding any position from 15 to 19 qualifies. With 3
                // items the threshold is -2, so every bind qualifies. The flag is raised before
                // calling out so that later binds wait.
                loading = true;
                loadMoreListener.onLoadMore();
            }
        }
        // Load rows need no data. The instanceof check skips non-Video objects: newViewHolder
        // gives them a VideoHolder but they stay unbound.
        if (getItemViewType(position) != viewTypeLoad) {
            if (items.get(position) instanceof Video) {
                if (getItemViewType(position) == viewTypeItem) {
                    // This cast holds because newViewHolder builds a VideoHolder for every
                    // non-load view type.
                    final VideoHolder videoHolder = (VideoHolder) holder;
                    Video video = (Video) items.get(position);
                    // Each text is set only for a non-null value; a null value leaves that
                    // TextView unchanged.
                    if (video.getTitle() != null) {
                        videoHolder.getTitle().setText(video.getTitle());
                    }
                    if (video.getChannelTitle() != null) {
                        videoHolder.getDescript().setText(video.getChannelTitle());
                    }
                    if (video.getPublishedAt() != null) {
                        // Turns the publish timestamp into display text using the app's resources.
                        videoHolder.getCount().setText(AppUtils.formatPublishedTime(video.getPublishedAt(), getContext().getResources()));
                    }
                    // Picasso loads the thumbnail asynchronously, shows the placeholder in the
                    // meantime, and with fit() scales the image to the ImageView's measured size.
                    Picasso.with(getContext())
                            .load(video.getThumb())
                            .placeholder(R.drawable.placeholder)
                            .fit()
                            .into(videoHolder.getThumb());

                    if (mode == 3) {
                        // Context.getColor exists from API 23; older releases go through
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
                        // Rank text is one-based and zero-padded below ten: position 0 shows "01",
                        // position 8 shows "09" and position 9 shows "10".
                        videoHolder.getPos().setText((position < 9 ?"0"+(position+1) : (position+1)+""));
                        // Positions 0 to 9 take their color from rainbowColors, so that resource
                        // needs at least ten entries. Later ranks use the secondary light text
                        // color.
                        if(position<=9){
                            videoHolder.getPos().setTextColor(rainbowColors[position]);
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                videoHolder.getPos().setTextColor(getContext().getColor(R.color.textColorLightSecondary));
                            } else {
                                videoHolder.getPos().setTextColor(getContext().getResources().getColor(R.color.textColorLightSecondary));
                            }
                        }
                    }
                    // Modes 0, 2 and 3 wire the overflow popup; mode 1 switches to the plain
                    // selectable style.
                    switch (mode) {
                        case 0:
                            showPopupMenu(videoHolder, position);
                            break;
                        case 1:
                            applyPlainRowStyle(videoHolder,position);
                            break;
                        case 2:
                            showPopupMenu(videoHolder, position);
                            break;
                        case 3:
                            showPopupMenu(videoHolder,position);
                            break;
                    }
                    // The listener captures the position of this bind and is replaced whenever the
                    // holder is rebound.
                    videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(items,position);
                            }
                            // In mode 1 a click moves the highlight. The old row gets its ripple
                            // background back, then this row and its position become the
                            // selection.
                            if(mode==1){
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

    /**
     * Counts load rows too, since they live in the same list as the videos.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the caller's list itself; after changing it, the caller must notify the adapter.
     */
    public void setItems(ArrayList<Object> items) {
        this.items = items;
    }

    /**
     * The load view type gets the small load row layout and every other type gets the video row.
     * Inflating against the parent with attachToRoot false takes layout params from the
     * RecyclerView without attaching the view.
     */
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType){
        if(viewType==viewTypeLoad){
            return new LoadMoreHolder(LayoutInflater.from(getContext()).inflate(R.layout.video_row_load,parent,false));
        } else {
            return  new VideoHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_chart_video, parent, false));
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Installs a handler on the overflow button that builds a fresh PopupMenu on each tap. The
     * menu is chosen by mode at tap time: item_video_menu for 0 and 3, item_favorite_menu for 2.
     * The favorite button is hidden on these rows.
     */
    private void showPopupMenu(final VideoHolder videoHolder, final int position){
        videoHolder.getMoreOption().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getContext(), videoHolder.getMoreOption());

                if(mode==0||mode==3) {
                    popup.getMenuInflater().inflate(R.menu.item_video_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()){
                                case R.id.add_to_favorite:
                                    // The database is opened for this single action and closed
                                    // right after, so no connection outlives the menu callback.
                                    database = new VideoDatabase(getContext(),"db.sqlite");
                                    database.addVideo((Video) items.get(position));
                                    database.close();
                                    break;
                                case R.id.add_to_play_queue:
                                    // A video is queued only while the playback service is already
                                    // running; otherwise only the listener call below takes
                                    // effect.
                                    if (AppUtils.isServiceRunning(getContext(), PlayBackService.class)) {
                                        if (serviceIntent == null) {
                                            serviceIntent = new Intent(getContext(), PlayBackService.class);
                                        }
                                        serviceIntent.setAction("com.welnera.playtube.music.service.action.ADDQUEUE");
                                        serviceIntent.putExtra("VIDEO_DATA", (Video) items.get(position));
                                        // startService on a running service delivers this intent,
                                        // with the queue action and the video extra, to its
                                        // onStartCommand.
                                        getContext().startService(serviceIntent);
                                    }
                                    break;
                            }

                            if (menuListener != null) {
                                menuListener.onMenuAction(menuItem, mode);
                            }

                            // Returning true marks the click as handled for every item, including
                            // ids not matched above.
                            return true;
                        }
                    });
                }
                if(mode==2) {
                popup.getMenuInflater().inflate(R.menu.item_favorite_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()){
                            case R.id.delete_from_favorite:
                                database = new VideoDatabase(getContext(),"db.sqlite");
                                database.removeVideo((Video) items.get(position));
                                database.close();
                                // The database row is removed before the list entry.
                                // notifyDataSetChanged then rebinds all rows, so later rows shift
                                // down and capture their new positions.
                                items.remove(position);
                                notifyDataSetChanged();
                                break;
                            case R.id.add_to_play:
                                if (AppUtils.isServiceRunning(getContext(), PlayBackService.class)) {
                                    if (serviceIntent == null) {
                                        serviceIntent = new Intent(getContext(), PlayBackService.class);
                                    }
                                    serviceIntent.setAction("com.welnera.playtube.music.service.action.ADDQUEUE");
                                    serviceIntent.putExtra("VIDEO_DATA", (Video) items.get(position));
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

        videoHolder.getFavorite().setVisibility(View.GONE);
    }

    /**
     * Mode 1 style: hides both buttons, restores the highlight if this row holds the stored
     * selection, and applies dark text colors. Updating selectedView here keeps it pointing at
     * whichever recycled holder now shows the selected position.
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
    /**
     * Only a Video whose type equals "load" becomes a load row; any other object, Video or not,
     * counts as an item row.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof Video){
            if(((Video)items.get(position)).getType().equals("load")){
                return viewTypeLoad;
            } else {
                return viewTypeItem;
            }
        }
        return viewTypeItem;
    }

    /**
     * The listener is called even for actions the adapter has already carried out, such as
     * database writes.
     */
    public void setMenuListener(OnMenuActionListener listener) {
        this.menuListener = listener;
    }
}
