/*
 * Shows videos as rows with a title, a channel name and a thumbnail. A row tap passes the list and
 * position to the listener. The overflow button opens a menu that either saves the video to the
 * local database or, if the playback service is running, sends it to that service's queue.
 * setItems must be called before the adapter is counted.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.welnera.playtube.R;
import com.welnera.playtube.music.streamservice.PlayBackService;
import com.welnera.playtube.music.ui.adapter.holder.HoriVideoHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoAdapter extends BaseRecyclerAdapter {

    private ArrayList<Video> items;
    private OnItemClickListener listener;
    private VideoDatabase database;
    private Intent playIntent;

    public VideoAdapter(Context context) {
        super(context);
        // One intent is reused for every queue request; each use overwrites its action and
        // VIDEO_DATA extra.
        playIntent = new Intent(getContext(), PlayBackService.class);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder h, final int position) {
        super.onBindViewHolder(h,position);
        final HoriVideoHolder holder = (HoriVideoHolder) h;
        final Video item = items.get(position);
        holder.getTitle().setText(item.getTitle());
        holder.getChannelTitle().setText(item.getChannelTitle());
        // fit() defers loading until the image view has a size and scales the image to it.
        Picasso.with(getContext()).
                load(item.getThumb()).
                placeholder(R.drawable.placeholder).fit().
                into(holder.getImageView());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(items, position);
                }
            }
        });

        holder.getMoreOption().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup anchored to the overflow button is built on each tap.
                PopupMenu popupMenu = new PopupMenu(getContext(), holder.getMoreOption());
                popupMenu.getMenuInflater().inflate(R.menu.item_video_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // The menu parameter named item hides the bound Video, so the video is
                        // read again from items by the captured position.
                        switch (item.getItemId()) {
                            case R.id.add_to_favorite:
                                // A database is opened and closed for each add, so no connection
                                // stays open between taps.
                                database = new VideoDatabase(getContext(), "db.sqlite");
                                database.addVideo(items.get(position));
                                database.close();
                                break;
                            case R.id.add_to_play_queue:
                                // When the playback service is not running, the queue option does
                                // nothing.
                                if (AppUtils.isServiceRunning(getContext(), PlayBackService.class)){
                                    playIntent.setAction("com.welnera.playtube.music.service.action.ADDQUEUE");
                                    playIntent.putExtra("VIDEO_DATA", items.get(position));
                                    getContext().startService(playIntent);
                                }
                                break;
                        }

                        // Returning true for every item, handled or not, marks the click as
                        // consumed.
                        return true;
                    }

                });
                popupMenu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HoriVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HoriVideoHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_hori, parent,false));

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<Video> items) {
        this.items = items;
    }


    public interface OnItemClickListener {
        void onItemClick(ArrayList<Video> items, int position);
    }

}
