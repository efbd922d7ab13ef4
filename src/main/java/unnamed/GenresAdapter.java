/*
 * Lays genres out in two columns of tiles. The constructor turns the screen width and a margin
 * dimension into one layout params object, and onCreateViewHolder applies it, with equal margins,
 * to each new row. onBindViewHolder fills the name, loads a bundled raw image by name, and
 * forwards taps with the list and position to the listener. setItems must come before the count is
 * asked for.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.adapter.holder.GenresHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GenresAdapter extends BaseRecyclerAdapter {
    private ArrayList<GenreResponse.Genre> items;
    private OnItemClickListener listener;
    private int columnSize = 0;
    private int margin;
    private ViewGroup.MarginLayoutParams marginParams;
    private RelativeLayout.LayoutParams itemParams;

    public GenresAdapter(Context context) {
        super(context);
        columnSize = AppUtils.getScreenWidth(getContext()) / 2;
        margin = getContext().getResources().getDimensionPixelSize(R.dimen.item_content_margin);
        // The width leaves room for a margin on each side of the half-screen column, and the
        // height is two thirds of the column. With a 1080 px screen and a 16 px margin, the column
        // is 540 and the tile is 508 by 360 px.
        itemParams =new RelativeLayout.LayoutParams(columnSize - margin * 2, columnSize * 2 / 3);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder h, final int position) {
        super.onBindViewHolder(h,position);
        GenresHolder holder = (GenresHolder) h;
        final GenreResponse.Genre item = items.get(position);
        if (item.getName() != null) {
            holder.getTitle().setText(item.getName());
        }
        // item.getThumb() is a raw resource name. getIdentifier returns 0 when no resource has
        // that name; that genre, or one with no name, shows the error image.
        int thumb = item.getThumb() == null ? 0
                : getContext().getResources().getIdentifier(item.getThumb(), "raw", getContext().getPackageName());
        // fit() waits until the ImageView is measured and scales the image to its bounds. The
        // error drawable serves as both the placeholder and the failure image.
        Picasso.with(getContext())
                .load(thumb != 0 ? thumb : R.drawable.error)
                .placeholder(R.drawable.error)
                .error(R.drawable.error)
                .fit()
                .into(holder.getThumb());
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
    public GenresHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_genres, parent, false);
        if (columnSize != 0) {
            // marginParams is the same object as itemParams, so the margins are set on the params
            // every row shares, and the second setLayoutParams passes that same object again.
            marginParams = itemParams;
            marginParams.setMargins(margin, margin, margin, margin);
            itemView.setLayoutParams(itemParams);
            itemView.setLayoutParams(marginParams);
        }

        return new GenresHolder(itemView);
    }

    public void setItems(ArrayList<GenreResponse.Genre> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public interface OnItemClickListener {
        void onItemClick(ArrayList<GenreResponse.Genre> items, int position);
    }

}
