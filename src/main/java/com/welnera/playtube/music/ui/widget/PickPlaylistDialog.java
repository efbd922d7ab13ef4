/*
 * A dialog with a header (thumbnail, title, detail) above a one-column list of playlists; tapping
 * a row toggles its check mark and at once adds the playlist to the video database or removes it.
 * items and database are handed to the adapter in onCreate. The header image and text are filled
 * in onStart from thumbUrl, titleText and detailText when those are non-null. The close button
 * dismisses the dialog and passes the same list, with its updated selected flags, to the pick
 * listener.
 */
package com.welnera.playtube.music.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.view.ForegroundImageView;
import com.welnera.playtube.music.ui.view.DivideItemDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseDialog;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.Playlist;
import unnamed.RecyclerViewUtils;
import unnamed.VideoDatabase;

/**
 * A dialog that lists playlists and lets the user check or uncheck them.
 */
public class PickPlaylistDialog extends BaseDialog implements View.OnClickListener {
    private View contentView;

    /**
     * Passed to the adapter, which writes each toggle straight to it.
     */
    private VideoDatabase database;
    /**
     * The adapter holds this same list object, so toggles made in rows change these Playlist
     * objects and the close listener sees those changes.
     */
    private ArrayList<Playlist> items;
    private String thumbUrl;
    private String titleText;
    private String detailText;

    private ImageView thumbView;
    private TextView titleView;
    private TextView detailView;
    private ForegroundImageView closeButton;
    private RecyclerView recyclerView;
    private PlaylistAdapter adapter;
    private OnPlaylistsPickedListener pickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Let the dialog take focus and interact with the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        contentView = View.inflate(getContext(), R.layout.view_dialog_playlist, null);
        setContentView(contentView);

        adapter = new PlaylistAdapter(getContext());
        adapter.setOptionEnabled(false);
        // Items and database are passed by reference when onCreate runs; reassigning the dialog's
        // fields later does not reach the adapter.
        adapter.setItems(items);
        adapter.setDatabase(database);

        // Find view
        thumbView = contentView.findViewById(R.id.builder_dialog_thumb);
        titleView = contentView.findViewById(R.id.dialog_builder_title);
        detailView = contentView.findViewById(R.id.dialog_builder_detail);
        closeButton = contentView.findViewById(R.id.close_dialog_builder);
        recyclerView = contentView.findViewById(R.id.rv_dialog_menu);
        recyclerView.addItemDecoration(new DivideItemDecoration(getContext(), null,false, true));
        // Init view listener
        thumbView.setOnClickListener(this);
        detailView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        // A grid with one span lays rows out as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        RecyclerViewUtils.applyScrollStyle(recyclerView , 0);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled; clicks on the thumbnail, title and detail reach this
        // method but match no case.
        switch (v.getId()) {
            case R.id.close_dialog_builder: {
                // Dismisses before notifying. The listener gets the whole list, not only the
                // checked playlists, so it must read isSelected itself.
                dismiss();

                if (pickListener != null) {
                    pickListener.onPlaylistsPicked(items);
                }
                break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Populate resources to the view if exist.
        if (thumbUrl != null) {
            // The thumbnail is resized to 60x60 px, and the avatar drawable is shown while it
            // loads or if loading fails.
            Picasso.with(getContext())
                    .load(thumbUrl)
                    .placeholder(R.drawable.youtube_avatar)
                    .error(R.drawable.youtube_avatar)
                    .resize(60, 60)
                    .into(thumbView);
        }
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (detailText != null) {
            detailView.setText(detailText);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected PickPlaylistDialog() {
        super(null, 0);
    }

    public interface OnPlaylistsPickedListener {
        void onPlaylistsPicked(ArrayList<Playlist> playlists);
    }

    /**
     * Binds Playlist rows. Items and database must be set before the first bind, and every tap
     * writes to the database immediately instead of waiting for the dialog to close.
     */
    public class PlaylistAdapter extends BaseRecyclerAdapter {
        private ArrayList<Playlist>items;
        private VideoDatabase database;

        public PlaylistAdapter(Context context) {
            super(context);
        }

        public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent; the RecyclerView attaches the row itself.
            return new ViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.item_sync_playlist, parent, false));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
            super.onBindViewHolder(viewHolder, position);

            final ViewHolder holder = (ViewHolder) viewHolder;
            final Playlist playlist = items.get(position);
            holder.getTitleView().setText(playlist.getTitle());
            // The check mark is the only sign of selection. It is set on every bind, so a recycled
            // row does not keep the state of its previous playlist.
            holder.getCheckView().setVisibility(playlist.isSelected() ? View.VISIBLE : View.GONE);
            // Each bind installs a new listener capturing this row's Playlist and holder,
            // replacing the one from the row's previous use.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model flag, the check mark and the database are flipped together so they
                    // stay in step; each change also logs a Pick event named add or remove.
                    if (playlist.isSelected()) {
                        playlist.setSelected(false);
                        holder.getCheckView().setVisibility(View.GONE);
                        database.removePlaylist(playlist);
                        AppUtils.logEvent("Pick", "remove");
                    } else {
                        playlist.setSelected(true);
                        holder.getCheckView().setVisibility(View.VISIBLE);
                        database.addPlaylist(playlist);
                        AppUtils.logEvent("Pick", "add");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(ArrayList<Playlist> items) {
            this.items = items;
        }

        public void setDatabase(VideoDatabase database) {
            this.database = database;
        }
    }

    /**
     * Its two views are filled by the ButterKnife binding in the constructor; the getters return
     * them.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.dialog_sync_playlist_check) protected ImageView check;
        @BindView(R.id.dialog_sync_playlist_title) protected TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public TextView getTitleView() {
            return title;
        }

        public ImageView getCheckView() {
            return check;
        }
    }
}
