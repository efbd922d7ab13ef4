/*
 * Lists playlists with a title, an optional description, a thumbnail and a check mark, and lets
 * the user toggle each one in and out of the database. Binding near the end of the list asks the
 * listener for another page. Once the caller has appended to the list it passed to setItems,
 * resetLoading rebinds and reopens that request. setItems and setDatabase must come before rows
 * are counted or tapped.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.adapter.holder.PlayListOwnerHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlaylistOwnerAdapter extends BaseRecyclerAdapter {

    private ArrayList<Playlist> items;
    OnLoadMoreListener listener;
    private VideoDatabase database;

    public final int stateSelected=1;
    public final int stateNormal=0;
    /**
     * Set while a page request is outstanding; resetLoading clears it.
     */
    boolean loading=false;
    boolean hasMore=true;

    public PlaylistOwnerAdapter(Context context) {
        super(context);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder h, final int position) {
        super.onBindViewHolder(h,position);

        // Binding any of the last 5 rows requests the next page. For example, with 20 items,
        // positions 15 to 19 trigger it. No further request fires until resetLoading clears
        // loading.
        if(position>=getItemCount()-5&&hasMore&&!loading&&listener!=null){
            loading=true;
            listener.onLoadMore();
        }

        final PlayListOwnerHolder holder = (PlayListOwnerHolder) h;
        final Playlist playlist = items.get(position);
        holder.getTitle().setText(playlist.getTitle());
        // A null or empty description collapses its view rather than leaving a blank line.
        if (playlist.getDescription() != null && !playlist.getDescription().isEmpty()) {
            holder.getDescription().setText(playlist.getDescription());
            holder.getDescription().setVisibility(View.VISIBLE);
        } else {
            holder.getDescription().setVisibility(View.GONE);
        }
        Picasso.with(getContext())
                .load(playlist.getThumbnail())
                .skipMemoryCache()
                .placeholder(R.drawable.placeholder)
                .resize(320, 180)
                .centerCrop()
                .into(holder.getThumb());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flips the playlist's selected flag, shows or hides the check, and adds or
                // removes the playlist in the database, so the in-memory flag and the stored set
                // change together.
                if (playlist.isSelected()) {
                    playlist.setSelected(false);
                    holder.getCheck().setVisibility(View.GONE);
                    database.removePlaylist(playlist);
                } else {
                    playlist.setSelected(true);
                    holder.getCheck().setVisibility(View.VISIBLE);
                    database.addPlaylist(playlist);
                }
            }
        });
        // The check is set on every bind because a recycled row may still show the previous
        // playlist's state.
        if (playlist.isSelected()) {
            holder.getCheck().setVisibility(View.VISIBLE);
        } else {
            holder.getCheck().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<Playlist> items) {
        // The list is kept by reference, so pages the caller appends to it show up after
        // resetLoading.
        this.items = items;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayListOwnerHolder(LayoutInflater.from(getContext()).inflate(R.layout.row_sync_owner_action, parent, false));
    }

    /**
     * Rebinds all rows and reopens load-more requests.
     */
    public void resetLoading() {
        notifyDataSetChanged();
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }



    public void setDatabase(VideoDatabase database) {
        this.database = database;
    }


    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
