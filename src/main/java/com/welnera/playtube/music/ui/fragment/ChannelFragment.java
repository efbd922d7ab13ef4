/*
 * Shows one channel's videos as a vertical list, with a toolbar, a banner ad and a loading
 * overlay, and starts playback through PlayBackService when a video is tapped. The channel arrives
 * through newInstance and is read back from the arguments in onCreate, so onViewCreated can use
 * its title and id. onViewCreated wires the adapter and listeners, then calls loadFirstPage to
 * fetch 25 results. After that, the adapter's load-more callback calls loadNextPage with the
 * stored nextPageToken. Both loaders append to the one videos list the adapter was given and then
 * notify the adapter.
 */
package com.welnera.playtube.music.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.welnera.playtube.R;
import com.welnera.playtube.music.streamservice.PlayBackService;
import com.welnera.playtube.music.ui.view.LoadingView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

import unnamed.ApiClient;
import unnamed.ApiRequestTag;
import unnamed.AdUtils;
import unnamed.AppUtils;
import unnamed.BaseBackFragment;
import unnamed.ChannelListResponse;
import unnamed.JsonCallback;
import unnamed.SearchResponse;
import unnamed.Video;
import unnamed.VideoListAdapter;
import unnamed.HttpClient;

public class ChannelFragment extends BaseBackFragment{
    @BindView(R.id.channel_loading_view)
    protected LoadingView loadingView;
    @BindView(R.id.rv_channel_video)
    protected RecyclerView playListVideo;
    @BindView(R.id.iv_channel_thumb_toolbar)
    protected ImageView thumb;
    @BindView(R.id.channel_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.adView)
    protected AdView adView;

    /**
     * Shows the videos list. It is told about changes through notifyDataChanged,
     * notifyItemInserted and the loading flags set by the page loaders.
     */
    private VideoListAdapter adapter;
    private ArrayList<Video> videos;
    private ChannelListResponse.Channel channel;
    /**
     * Token for the next page of results. It is null until the first response and again after a
     * response that carries none, and while it is null onLoadMore requests nothing.
     */
    private String nextPageToken;
    private ApiClient apiClient;
    /**
     * Tag for the first-page request. It is created in onViewCreated before loadFirstPage runs,
     * because that request's callback is built with it.
     */
    private ApiRequestTag requestTag;

    /**
     * The channel is kept in the arguments too, so a fragment that the system makes again has it.
     */
    public static ChannelFragment newInstance(ChannelListResponse.Channel Channel){
        ChannelFragment channelFragment = new ChannelFragment();
        channelFragment.setChannel(Channel);
        Bundle args = new Bundle();
        args.putSerializable("channel", Channel);
        channelFragment.setArguments(args);
        return channelFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_fragment_channel, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        AdUtils.loadAd(adView);
        toolbar.setTitle(channel.getTitle());
        initToolbarNav(toolbar);
        setupToolbar(toolbar);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) loadingView.getLayoutParams();
        // Places the loading view with a left margin of half the screen width minus 48. For a
        // screen width of 1080 the margin is 540 - 48 = 492.
        marginLayoutParams.setMargins(AppUtils.getScreenWidth(getContext())/2 - 48, 0, 0, 0);
        loadingView.setLayoutParams(marginLayoutParams);

        adapter = new VideoListAdapter(getContext());
        videos = new ArrayList<>();
        // The same list object is filled later by loadFirstPage and loadNextPage, which then
        // notify the adapter.
        adapter.setItems(videos);

        apiClient = new ApiClient();
        apiClient.getBuilder().build();
        requestTag = apiClient.newRequestTag();

        playListVideo.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArrayList<Video> videos, int position) {
                // Only items of exactly the Video class go into the play queue
                ArrayList<Video> playableVideos = new ArrayList<>();
                String videoClass = Video.class.toString();
                for(int i = 0; i < videos.size(); i++){
                    if(videos.get(i).getClass().toString().equals(videoClass))
                        playableVideos.add(videos.get(i));
                }
                // The queue is named "channel_list" and holds the filtered list, together with the
                // position of the tapped row.
                PlayBackService.startPlayback(getContext(), "channel_list", playableVideos, position);
            }
        });

        loadFirstPage();
        playListVideo.setAdapter(adapter);
        adapter.setLoadMoreListener(new VideoListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With no token no page is requested, so no placeholder row is added either.
                if(nextPageToken != null)
                playListVideo.post(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage();
                    }
                });
            }
        });
        playListVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll sets the adapter's loading flag if it is not already set. The
                // handlers in loadNextPage clear it again with setLoading(false) and resetLoading.
                if(adapter != null && !adapter.isLoading()) {
                    adapter.setLoading(true);
                }
            }
        });
    }

    public void setChannel(ChannelListResponse.Channel channel) {
        this.channel = channel;
    }

    /**
     * Requests the first 25 results for the channel with region "VN". The null token asks for the
     * first page. Success fills the list and the toolbar thumbnail. Failure starts the request
     * again after a pause.
     */
    private void loadFirstPage(){
        // The URL is built from the channel id, a null page token, region "VN" and a page size of
        // 25. The callback carries the requestTag made in onViewCreated.
        HttpClient.get().url(AppUtils.buildChannelUrl(channel.getId(), null, "VN", 25)).build().execute(new JsonCallback<SearchResponse>(requestTag, SearchResponse.class) {
            @Override
            public void onBefore(Request request, int id) {
                // The overlay is shown before the request and hidden in onAfter.
                loadingView.startLoading();
                super.onBefore(request, id);
            }

            @Override
            public void onResponse(SearchResponse response, int id) {

                if(response != null){
                    // The token is stored only while none is held yet, so this response cannot
                    // replace a token that next-page loads have already moved forward.
                    if(nextPageToken == null)
                        nextPageToken = response.getNextPageToken();
                    ArrayList<Video> items = Video.fromSearchResults(response);

                    // Both items and the list are null-checked before appending. The adapter is
                    // notified even when nothing was added.
                    if(items != null && videos != null)
                        videos.addAll(items);
                    adapter.notifyDataChanged();
                    // The toolbar image takes the first result's thumbnail, using the error
                    // drawable both as placeholder and on failure. It is skipped when the view is
                    // unbound or there are no results.
                    if(thumb != null && items != null && items.size() > 0) {
                        Picasso.with(getContext())
                                .load(items.get(0).getThumb())
                                .placeholder(R.drawable.error)
                                .error(R.drawable.error)
                                .into(thumb);
                    }
                    }
                // The list becomes visible even when the response was null, so an empty list
                // replaces the overlay.
                playListVideo.setVisibility(View.VISIBLE);
                }

            @Override
            public void onAfter(int id) {
                loadingView.stopLoading();
                super.onAfter(id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Puts the overlay back up while the retry is pending.
                loadingView.startLoading();
                // Retry after a pause until the first page loads, while the screen is open
                retryLater(() -> loadFirstPage());
                super.onError(call, e, id);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding a serializable "channel", as newInstance puts there.
        // onViewCreated reads channel's title and id right after this.
        channel = (ChannelListResponse.Channel) getArguments().getSerializable("channel");
    }

    /**
     * Appends a placeholder row, requests the page named by nextPageToken, and always removes the
     * last element when the request ends, on success or on error. That removal by index size() - 1
     * relies on the placeholder still being the last row, so nothing else may be appended to
     * videos while a page is loading.
     */
    private void loadNextPage(){
        // Placeholder row shown while the next page is loading
        videos.add(new Video("load"));
        adapter.notifyItemInserted(videos.size() - 1);
        // Each next-page request gets a fresh tag from apiClient instead of the requestTag field.
        HttpClient.get().url(AppUtils.buildChannelUrl(channel.getId(), nextPageToken, "VN", 25)).build().execute(new JsonCallback<SearchResponse>(apiClient.newRequestTag(), SearchResponse.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Drops the placeholder, then clears the adapter's loading state so a later scroll
                // can ask for the page again with the unchanged token.
                videos.remove(videos.size() - 1);
                adapter.setLoading(false);
                adapter.resetLoading();
            }

            @Override
            public void onResponse(SearchResponse response, int id) {
                if(videos != null){
                    videos.remove(videos.size() - 1);
                }
                // The new token always replaces the old one. When the response has none it becomes
                // null, and onLoadMore stops requesting pages.
                nextPageToken = response.getNextPageToken();
                ArrayList<Video> items = Video.fromSearchResults(response);
                // A page with items is appended after the placeholder has been removed. An empty
                // page, for example 0 items, marks the adapter as having no more and shows a toast
                // instead.
                if(items.size() > 0){
                    videos.addAll(items);
                }
                else{
                    adapter.setHasMore(false);
                    Toast.makeText(getContext(), getContext().getString(R.string.no_more_video), Toast.LENGTH_LONG).show();
                }
                // The loading state is reset in both branches, so the adapter can call onLoadMore
                // again.
                adapter.setLoading(false);
                adapter.resetLoading();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
