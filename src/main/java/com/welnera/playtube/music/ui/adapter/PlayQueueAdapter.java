/*
 * Shows the play queue as a list. Each content row is a Video from items, and one footer row
 * follows with the current video's title, detail, description, a share button and a collapse
 * toggle; there are no header rows. The footer setters store their value and, once a footer holder
 * exists, also write it straight into its views; onBindFooterViewHolder reapplies the stored
 * values on rebind. One row is highlighted as selected, and a tap moves the highlight and reports
 * the list and position to ItemClickListener.
 */
package com.welnera.playtube.music.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.adapter.holder.VideoHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseViewHolder;
import unnamed.HeaderFooterAdapter;
import unnamed.Video;

public class PlayQueueAdapter extends HeaderFooterAdapter {
    /**
     * Held as given. getContentItemCount reads its size, so setItems must be called before the
     * adapter is first counted. setItems itself does not refresh the list.
     */
    private ArrayList<Object> items;
    private String title;
    private String detail;
    private String description;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition or a tap changes it.
     */
    private int selectedPosition;
    /**
     * The row view that was last highlighted, kept so a tap can reset its background without
     * rebinding every row.
     */
    private View selectedView;

    private ItemClickListener itemClickListener;
    private View.OnClickListener shareClickListener;
    /**
     * Toggle state for the footer's description, shared by the adapter. Because it starts as true,
     * the first tap on the collapse icon shows the description.
     */
    private boolean collapsed=true;

    /**
     * Views of the footer holder, captured in the VideoInfo constructor. They stay null until a
     * footer holder is created, which is why the setters check them.
     */
    private TextView titleView;
    private TextView detailView;
    private TextView descriptionView;
    private ImageView shareView;
    private ImageView collapseView;

    @Override
    protected int getHeaderItemCount() {
        return 0;
    }

    @Override
    protected int getFooterItemCount() {
        // Exactly one footer row, holding the video details, follows the queue.
        return 1;
    }

    @Override
    protected int getContentItemCount() {
        return items.size();
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoInfo viewHolder = (VideoInfo) holder;
        viewHolder.getVideoTitle().setText(title);
        viewHolder.getVideoDetail().setText(detail);
        // A value that was never set stays null, and setText(null) shows empty text. The share
        // listener is attached only when one has been set.
        viewHolder.getVideoDescript().setText(description);
        if (shareClickListener != null)
            viewHolder.getShare().setOnClickListener(shareClickListener);
    }

    @Override
    protected BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new VideoInfo(LayoutInflater.from(getContext()).inflate(R.layout.view_video_detail, parent,false));
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // The header count is 0, so this adapter defines no header rows and supplies no header
        // holder.
        return null;
    }

    @Override
    protected BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_video, parent, false);
        return new VideoHolder(view);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VideoHolder videoHolder = (VideoHolder)holder;
        // position is used directly as the index into items, and each element must be a Video for
        // this cast to work.
        Video video = (Video) items.get(position);
        //Update item data

        // A missing field is shown empty, not as the recycled row's old text.
        if (video.getTitle() != null)
        videoHolder.getTitle().setText(video.getTitle());
        else videoHolder.getTitle().setText("");

        if (video.getChannelTitle() != null)
        videoHolder.getDescript().setText(video.getChannelTitle());
        else videoHolder.getDescript().setText("");

        if (video.getPublishedAt() != null)
        videoHolder.getCount().setText(AppUtils.formatPublishedTime(video.getPublishedAt(),getContext().getResources()));
        else videoHolder.getCount().setText("");

        Picasso.with(getContext()).load(video.getThumb())
                .placeholder(R.drawable.placeholder)
                .fit()
                .into(videoHolder.getThumb());

        videoHolder.getMoreOption().setVisibility(View.GONE);
        videoHolder.getFavorite().setVisibility(View.GONE);
        // Rows are recycled, so every bind sets the background. The selected row gets the solid
        // highlight colour and is remembered in selectedView; every other row gets the ripple
        // background back.
        if (selectedPosition == position){
            selectedView = videoHolder.itemView;
            videoHolder.itemView.setBackgroundColor(getContext().getResources()
                    .getColor(R.color.item_ripple));
        }else {
            videoHolder.itemView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ripple_cell_background));
        }

        // Context.getColor exists from API 23 on; older versions read the colour through
        // Resources.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            videoHolder.getTitle().setTextColor(getContext().getColor(R.color.colorControlHighlight));
            videoHolder.getDescript().setTextColor(getContext().getColor(R.color.colorControlGrey));
            videoHolder.getCount().setTextColor(getContext().getColor(R.color.colorControlGrey));
        } else {
            videoHolder.getTitle().setTextColor(getContext().getResources().getColor(R.color.colorControlHighlight));
            videoHolder.getDescript().setTextColor(getContext().getResources().getColor(R.color.colorControlGrey));
            videoHolder.getCount().setTextColor(getContext().getResources().getColor(R.color.colorControlGrey));
        }
        videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. The tap resets the
                // previous highlight directly and highlights this row, so only two rows change and
                // no full rebind is needed.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(items, position);
                if (selectedView != null){
                    selectedView.setBackgroundDrawable(getContext().getResources()
                            .getDrawable(R.drawable.ripple_cell_background));
                }
                selectedView = videoHolder.itemView;
                selectedView.setBackgroundColor(getContext().getResources()
                        .getColor(R.color.item_ripple));

                selectedPosition = position;
            }
        });
    }

    /**
     * A null title is ignored and the previous title is kept; the other setters below treat null
     * the same way.
     */
    public void setTitle(String title) {
        if (title != null){
            if (titleView != null)
            titleView.setText(title);
            this.title = title;
        }
    }

    public void setShareClickListener(View.OnClickListener clickListener){
        if (clickListener != null){
            if (shareView != null)
                shareView.setOnClickListener(clickListener);
            shareClickListener = clickListener;
        }
    }

    public void setDescription(String description) {
        if (description != null){
            if (descriptionView != null)
            descriptionView.setText(description);
            this.description = description;
        }
    }

    public void setDetail(String detail) {
        if (detail != null){
            if (detailView != null)
            detailView.setText(detail);
            this.detail = detail;
        }
    }

    public class VideoInfo extends BaseViewHolder{
        @BindView(R.id.view_video_details_collapse_expand_icon)
        protected ImageView collapse;
        @BindView(R.id.view_video_details_description)
        protected TextView videoDescript;
        @BindView(R.id.view_video_details_views)
        protected TextView videoDetail;
        @BindView(R.id.view_video_details_title)
        protected TextView videoTitle;
        @BindView(R.id.view_video_details_share)
        protected ImageView share;

        /**
         * After binding, the views are copied into the adapter's fields so the setters can update
         * the footer later. A newly created footer holder replaces those references.
         */
        public VideoInfo(View view) {
            super(view);
            ButterKnife.bind(this, view);
            titleView = videoTitle;
            detailView = videoDetail;
            descriptionView = videoDescript;
            shareView = share;
            collapseView = collapse;

            collapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches between showing the description with the expand-less icon and
                    // hiding it with the expand-more icon, then rebinds all rows.
                    if (collapsed) {
                        videoDescript.setVisibility(View.VISIBLE);
                        collapse.setImageDrawable(getContext().getResources()
                                .getDrawable(R.drawable.ic_expand_less_white_24dp));
                        collapsed = false;
                    } else {
                        videoDescript.setVisibility(View.GONE);
                        collapse.setImageDrawable(getContext().getResources()
                                .getDrawable(R.drawable.ic_expand_more_white_24dp));
                        collapsed = true;
                    }
                    notifyDataSetChanged();
                }
            });
        }

        public TextView getVideoTitle() {
            return videoTitle;
        }

        public TextView getVideoDetail() {
            return videoDetail;
        }

        public TextView getVideoDescript() {
            return videoDescript;
        }

        public ImageView getShare() {
            return share;
        }
    }

    public PlayQueueAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared and the row at pos
     * becomes highlighted.
     */
    public void setSelectedPosition(int pos){
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<Object> items) {
        this.items = items;
    }

    public interface ItemClickListener{
        /**
         * Receives the whole items list and the tapped row's position in it.
         */
        void onItemClick(ArrayList<Object> objects, int position);
    }
}
