/*
 * Shows channels as square tiles, three to a screen row. The constructor derives one tile size
 * from the screen width. onBindViewHolder fills each row with the channel title and a cropped
 * thumbnail and sizes the row's gradient overlay. A tap hands the whole list and the row's
 * position to the registered listener. setItems must be called before the adapter is asked for its
 * count, since getItemCount reads the list directly.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.adapter.holder.ChannelHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChannelAdapter extends BaseRecyclerAdapter {
    private ArrayList<ChannelListResponse.Channel> items;
    private ChannelAdapter.OnItemClickListener listener;
    private RelativeLayout.LayoutParams itemParams;
    private int itemWidth;

    public ChannelAdapter(Context context) {
        super(context);
        // A third of the screen width minus twice the card radius. For example, a 1080 px screen
        // with a 6 px radius gives 360 - 12 = 348 px.
        itemWidth =(AppUtils.getScreenWidth(getContext()) / 3) - (getContext().getResources().getDimensionPixelSize(R.dimen.cardview_default_radius) * 2);
        itemParams=new RelativeLayout.LayoutParams(itemWidth, itemWidth);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder h, final int position) {
        super.onBindViewHolder(h,position);
        final ChannelHolder holder = (ChannelHolder) h;
        final ChannelListResponse.Channel item = items.get(position);
        if (item.getTitle() != null) {
            holder.getTitle().setText(item.getTitle());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(items, position);
                }
            }
        });
        // Every row's gradient view receives the same itemWidth-by-itemWidth params object built
        // in the constructor.
        holder.itemView.findViewById(R.id.gradient_background).setLayoutParams(itemParams);
        // Decodes the thumbnail to 240 by 240, cropping the centre to fill, and neither reads nor
        // stores Picasso's memory cache.
        Picasso.with(getContext()).
                load(item.getThumb()).
                skipMemoryCache().
                placeholder(R.drawable.placeholder_square).resize(240, 240).centerCrop().
                into(holder.getThumb());
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_channel, parent,false));
    }


    public void setItems(ArrayList<ChannelListResponse.Channel> items) {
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
        void onItemClick(ArrayList<ChannelListResponse.Channel> items, int position);
    }

}
