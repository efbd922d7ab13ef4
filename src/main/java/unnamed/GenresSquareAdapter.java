/*
 * Binds genre playlists to tiles showing each snippet's title and its high-quality thumbnail, logs
 * every bound title, and reports taps with the list and position to the listener. getItemCount
 * treats a missing list as empty, so the adapter can be attached before setItems is called.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnera.playtube.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GenresSquareAdapter extends BaseRecyclerAdapter {

    private OnItemClickListener listener;
    private ArrayList<GenrePlaylistsResponse.GenrePlaylist> items;

    public GenresSquareAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder h, final int position) {
        super.onBindViewHolder(h,position);
        final GenreViewHolder holder = (GenreViewHolder) h;
        // Each bound row writes its title to the log through AppUtils.log, tagged with this
        // class's canonical name.
        AppUtils.log(getClass().getCanonicalName(),items.get(position).getSnippet().getTitle());
        holder.getTitleView().setText(items.get(position).getSnippet().getTitle());

        // Fetches the high thumbnail URL, crops it from the centre to 320 by 180 (16:9), and keeps
        // it out of Picasso's memory cache.
        Picasso.with(getContext())
                .load(items.get(position).getSnippet().getThumbnails().getHigh().getUrl())
                .skipMemoryCache()
                .placeholder(R.drawable.placeholder)
                .resize(320, 180)
                .centerCrop()
                .into(holder.getThumbView());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(items, position);
                }
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GenreViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_square_genres, parent,false));

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<GenrePlaylistsResponse.GenrePlaylist> items) {
        this.items = items;
    }


    @Override
    public int getItemCount() {
        // Zero rows until setItems supplies a list, so no bind is requested against a null list.
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ArrayList<GenrePlaylistsResponse.GenrePlaylist> items, int position);
    }
}
