/*
 * Feeds a RecyclerView of synced playlists plus a favorites row and an action row, using
 * BaseRecyclerAdapter's create and bind hooks. Playlist rows come from the list passed to
 * setItems. The favorites row counts videos in the local VideoDatabase each time it is bound, and
 * the action row reads a stored access token from SharedPreferences. Clicks go out through three
 * listener interfaces set by the owner: playlist rows report the list and position, the favorites
 * row reports a bare click, and the action row hands over the token.
 */
package com.welnera.playtube.music.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.widget.UnderLineTextView;
import com.welnera.playtube.music.ui.adapter.holder.PlayListOwnerHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.VideoDatabase;
import unnamed.Playlist;
import unnamed.Video;

public class SyncListAdapter extends BaseRecyclerAdapter {
    /**
     * Playlist rows; null counts as zero rows in getDataItemCount.
     */
    private ArrayList<Playlist> items;
    private ItemClickListener itemClickListener;
    private FavoriteClickListener favoriteListener;
    /**
     * The initializer runs after super(context) returns, so getContext() is read once the base
     * constructor has finished.
     */
    private SharedPreferences preferences = getContext().getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);
    private VideoDatabase database;
    private TokenListener tokenListener;
    private LayoutInflater inflater;

    public SyncListAdapter(Context context) {
        super(context);
        // Favorites are read from this database file every time the favorite row is bound.
        database = new VideoDatabase(context, "db.sqlite");
        inflater = LayoutInflater.from(context);
    }

    public void setTokenListener(TokenListener tokenListener){
        this.tokenListener = tokenListener;
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes item rows use holders built by createOwnerHolder.
        final PlayListOwnerHolder playlistHolder = (PlayListOwnerHolder) holder;
        final Playlist currentItem = items.get(position);
        playlistHolder.getTitle().setText(currentItem.getTitle());
        // Setting GONE when the description is null or empty also hides one left over on a
        // recycled row.
        if (currentItem.getDescription() != null && !currentItem.getDescription().isEmpty()) {
            playlistHolder.getDescription().setText(currentItem.getDescription());
            playlistHolder.getDescription().setVisibility(View.VISIBLE);
        } else {
            playlistHolder.getDescription().setVisibility(View.GONE);
        }
        // skipMemoryCache makes Picasso bypass its memory cache for this load, and centerCrop
        // fills the 320 by 180 target by cropping.
        Picasso.with(getContext())
                .load(currentItem.getThumbnail())
                .skipMemoryCache()
                .placeholder(R.drawable.placeholder)
                .resize(320, 180)
                .centerCrop()
                .into(playlistHolder.getThumb());
        playlistHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Hands over the whole list so the listener can index it with the position
                    // captured when this row was bound.
                    itemClickListener.onItemClick(items, position);
                }
            }
        });
        // Playlist rows in this adapter always hide the check mark.
        playlistHolder.getCheck().setVisibility(View.GONE);
    }



    @Override
    protected void bindActionHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at click time, not bind time, so a token saved after the row
                // appeared is still picked up; null is passed when none is stored under that key.
                tokenListener.onTokenReceived(
                        preferences.getString("SETTING_APP_ACCESS_TOKEN", null)
                );
            }
        });
    }

    @Override
    protected void bindFavoriteHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteViewHolder favoriteHolder = (FavoriteViewHolder) holder;
        favoriteHolder.title.setText(getContext().getResources().getString(R.string.favorite_video_title));
        favoriteHolder.moreOption.setVisibility(View.GONE);
        favoriteHolder.thumb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Querying on each bind keeps the count current with changes made since the last bind.
        ArrayList<Video> videos = database.getVideos();
        // With no favorites, the row shows the layout's 0 and heart again.
        if (videos.size() > 0) {
            // For example, with 3 stored videos the row shows 3 and loads the thumbnail of the
            // video at index 2, the last in the list.
            favoriteHolder.numTrack.setText("" + videos.size());
            Picasso.with(getContext())
                    .load(videos.get(videos.size() - 1).getThumb())
                    .error(R.drawable.ic_favorite_white_24dp)
                    .placeholder(R.drawable.ic_favorite_white_24dp)
                    .centerCrop()
                    .resize(380, 240)
                    .skipMemoryCache()
                    .into(favoriteHolder.thumb);
        } else {
            favoriteHolder.numTrack.setText("0");
            // Cancelling first keeps a load started by an earlier binding of this recycled view
            // from replacing the heart icon.
            Picasso.with(getContext()).cancelRequest(favoriteHolder.thumb);
            favoriteHolder.thumb.setImageResource(R.drawable.ic_favorite_white_24dp);
        }
        favoriteHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favoriteListener != null) {
                    favoriteListener.onFavoriteClick();
                }
            }
        });
    }

    @Override
    protected BaseViewHolder createOwnerHolder(ViewGroup parent, int viewType) {
        return new PlayListOwnerHolder(LayoutInflater.from(getContext()).inflate(R.layout.row_sync_owner_action, parent, false));
    }


    @Override
    protected BaseViewHolder createFavoriteHolder(ViewGroup parent, int viewType) {
        return new FavoriteViewHolder(inflater.inflate(R.layout.row_favorite_list, parent, false));
    }

    @Override
    protected BaseViewHolder createActionHolder(ViewGroup parent, int viewType) {
        return new SyncActionHolder(inflater.inflate(R.layout.row_sync_action, parent, false));
    }

    @Override
    protected int getHeaderCount() {
        return 0;
    }

    /**
     * How zero headers, one footer and the playlist count place the favorite, action and playlist
     * rows is decided by BaseRecyclerAdapter.
     */
    @Override
    protected int getFooterCount() {
        return 1;
    }

    @Override
    protected int getDataItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(ItemClickListener listenere) {
        this.itemClickListener = listenere;
    }

    public void setOnFavoriteClickListener(FavoriteClickListener listener) {
        this.favoriteListener = listener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear when rows
     * are next bound.
     */
    public void setItems(ArrayList<Playlist> items) {
        this.items = items;
    }

    /**
     * Favorites row views, filled by SyncListAdapter$FavoriteViewHolder_ViewBinding during
     * ButterKnife.bind.
     */
    public class FavoriteViewHolder extends BaseViewHolder {

        @BindView(R.id.view_row_playlist_more)
        public ImageView moreOption;
        @BindView(R.id.view_row_playlist_number_of_track)
        public UnderLineTextView numTrack;
        @BindView(R.id.view_row_playlist_thumbnail)
        public ImageView thumb;
        @BindView(R.id.view_row_playlist_title)
        public TextView title;

        public FavoriteViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(ArrayList<Playlist> playlist, int position);
    }

    public interface FavoriteClickListener {
        void onFavoriteClick();
    }

    public interface TokenListener{
        /**
         * The token may be null when none has been saved.
         */
        void onTokenReceived(String token);
    }


    /**
     * Holder for the action row; bindActionHolder attaches its click handler.
     */
    public class SyncActionHolder extends BaseViewHolder {

        public SyncActionHolder(View v) {
            super(v);
        }
    }
}
