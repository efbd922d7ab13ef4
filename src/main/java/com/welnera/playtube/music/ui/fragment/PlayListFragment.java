/*
 * Shows the videos of one playlist and starts playback of the tapped item through PlayBackService.
 * Videos are fetched 25 at a time from a paged playlist-items endpoint. The factory methods store
 * the playlist id and either a title or a genre in plain fields; onViewCreated then builds the
 * toolbar, the list and its adapter, and fires the first request. The shared videos list backs the
 * adapter: loadFirstPage fills it and records the first next-page token, and each scroll-driven
 * loadNextPage appends a placeholder, swaps it for the new page and advances pageToken until it
 * becomes null. Network callbacks null-check the views that onDestroyView clears.
 */
package com.welnera.playtube.music.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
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
import unnamed.BaseBackFragment;
import unnamed.GenreResponse;
import unnamed.JsonCallback;
import unnamed.PlaylistItemsResponse;
import unnamed.VideoListAdapter;
import unnamed.AdUtils;
import unnamed.AppUtils;
import unnamed.HttpClient;
import unnamed.Video;

public class PlayListFragment extends BaseBackFragment {

    @BindView(R.id.rv_playlist_video)
    protected RecyclerView playListVideo;
    @BindView(R.id.playlist_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.iv_genres_thumb_toolbar)
    protected ImageView thumb;
    @BindView(R.id.loading_view)
    protected LoadingView loadingView;
    @BindView(R.id.adView)
    protected AdView adView;

    private VideoListAdapter adapter;
    private String playlistId;
    private String title;
    private GenreResponse.Genre genre;
    private ApiClient apiClient;
    private ArrayList<Video> videos;
    /**
     * Token for the next page; it is null before the first response and again once a page comes
     * back without one, which stops onLoadMore from requesting more.
     */
    private String pageToken;
    private ApiRequestTag requestTag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_fragment_playlist, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The id and title are held in fields, not in the arguments Bundle, which is attached empty;
     * onViewCreated reads both fields.
     */
    public static PlayListFragment newInstance(String playListId, String title) {
        PlayListFragment instance = new PlayListFragment();
        instance.setPlaylistId(playListId);
        instance.setTitle(title);
        instance.setArguments(new Bundle());
        return instance;
    }

    /**
     * Works like newInstance, but the toolbar name and header image come from the genre; title
     * stays null, so the genre name is used in onViewCreated.
     */
    public static PlayListFragment newInstanceFromGenre(GenreResponse.Genre genre) {
        PlayListFragment instance = new PlayListFragment();
        instance.setPlaylistId(genre.getPlayListId());
        instance.setGenre(genre);
        instance.setArguments(new Bundle());
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdUtils.loadAd(adView);

        // The name falls back in order: explicit title, then the genre's name, then fixed text.
        String playListName = title;
        if (playListName == null) {
            if (genre != null) {
                playListName = genre.getName();
            } else {
                playListName = "Play List Videos";
            }
        }
        toolbar.setTitle(playListName);
        setupToolbar(toolbar);
        initToolbarNav(toolbar);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) loadingView.getLayoutParams();
        // Puts the spinner near mid-screen: on a 1080-pixel-wide screen the left margin is 1080 /
        // 2 - 48 = 492 pixels. The cast above requires the parent to give the loading view margin
        // layout params.
        lp.setMargins(AppUtils.getScreenWidth(getContext()) / 2 - 48, 0, 0, 0);
        loadingView.setLayoutParams(lp);

        // Genre thumbnails are looked up by name among the app's raw resources; without a genre,
        // the header image is set from the first video once the first page arrives.
        if (genre != null) {
            Picasso.with(getContext())
                    .load(getContext().getResources().getIdentifier(genre.getThumb(), "raw", getContext().getPackageName()))
                    .placeholder(R.drawable.error)
                    .error(R.drawable.error)
                    .into(thumb);
        }

        adapter = new VideoListAdapter(getContext());
        videos = new ArrayList<>();
        adapter.setItems(videos);
        apiClient = new ApiClient();
        apiClient.getBuilder().build();
        // One tag serves the first-page request and its retries; each next-page request gets a
        // fresh tag from apiClient.
        requestTag = apiClient.newRequestTag();
        playListVideo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArrayList<Video> videos, int position) {
                // Only items of exactly the Video class are playable; subclasses are skipped
                ArrayList<Video> convertVideos = new ArrayList<>();
                for (int i=0; i< videos.size(); i++) {
                    if (videos.get(i).getClass().toString().equals(Video.class.toString())) {
                        convertVideos.add(videos.get(i));
                    }
                }
                // Playback receives the playlist id, the filtered list and the position reported
                // by the adapter.
                PlayBackService.startPlayback(getContext(), playlistId, convertVideos, position);
            }
        });
        // The first request starts before the adapter is attached; its results reach the list
        // through the adapter's data-changed notification.
        loadFirstPage();
        playListVideo.setAdapter(adapter);
        adapter.setLoadMoreListener(new VideoListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null token means either the first page has not arrived yet or the last page
                // had no next token, so nothing more is requested.
                if (pageToken != null) {
                    // Posting defers loadNextPage to a later pass of the UI thread's queue, so its
                    // placeholder insert happens outside the adapter's callback.
                    playListVideo.post(new Runnable() {
                        @Override
                        public void run() {
                            loadNextPage();
                        }
                    });
                }
            }
        });
        playListVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (adapter != null) {
                    // Every scroll event sets the adapter's loading flag again if it was cleared;
                    // loadNextPage clears it after each page.
                    if (!adapter.isLoading()) {
                        adapter.setLoading(true);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setGenre(GenreResponse.Genre genre) {
        this.genre = genre;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void loadFirstPage() {
        // Requests up to 25 items with the "VN" region argument and no page token.
        HttpClient.get().url(AppUtils.buildPlaylistItemsUrl(playlistId, "VN", 25)).build().execute(new JsonCallback<PlaylistItemsResponse>(requestTag, PlaylistItemsResponse.class) {
            @Override
            public void onBefore(Request request, int id) {
                if (loadingView != null) {
                    loadingView.startLoading();
                }
                super.onBefore(request, id);
            }

            @Override
            public void onResponse(PlaylistItemsResponse response, int id) {
                if (response != null) {
                    // Only the first successful response sets the token here; loadNextPage updates
                    // it for later pages.
                    if (pageToken == null) {
                        pageToken = response.getNextPageToken();
                    }
                    if (response != null) {
                        ArrayList<Video> videoRes = Video.fromPlaylistItems(response);
                        if (videoRes != null && videos != null) {
                            videos.addAll(videoRes);
                        }
                        // The adapter is notified even when nothing was added, for example when
                        // the conversion returns null.
                        adapter.notifyDataChanged();

                        if (genre == null) {
                            if (thumb != null) {
                                if (videoRes != null && videoRes != null && videoRes.size() > 0) {
                                    Picasso.with(getContext())
                                            .load(videoRes.get(0).getThumb())
                                            .placeholder(R.drawable.error)
                                            .error(R.drawable.error)
                                            .into(thumb);
                                }
                            }
                        }
                    }
                }
                // The list is made visible after every response, including a null one.
                if (playListVideo != null) {
                    playListVideo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAfter(int id) {
                if (loadingView != null) {
                    loadingView.stopLoading();
                }
                super.onAfter(id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (loadingView != null) {
                    loadingView.startLoading();
                }
                // Retry the first page after a pause until it succeeds, while the screen is open
                retryLater(() -> loadFirstPage());
                super.onError(call, e, id);
            }
        });
    }

    private void loadNextPage() {
        // Placeholder item shown while the next page loads
        videos.add(new Video("load"));
        // The placeholder sits at the last index: with 25 loaded videos it is inserted at position
        // 25.
        adapter.notifyItemInserted(videos.size() - 1);
        // Asks for the page after pageToken, with the same id, region and page size as the first
        // request.
        HttpClient.get().url(AppUtils.buildPlaylistItemsPageUrl(playlistId, "VN", 25, pageToken)).build().execute(new JsonCallback<PlaylistItemsResponse>(apiClient.newRequestTag(), PlaylistItemsResponse.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Drops the placeholder and clears the loading flags; pageToken is unchanged, so a
                // later scroll asks for the same page again.
                videos.remove(videos.size() - 1);
                adapter.setLoading(false);
                adapter.resetLoading();
            }

            @Override
            public void onResponse(PlaylistItemsResponse response, int id) {
                if (response != null) {
                    if (videos != null) {
                        // Removing the placeholder first means that 25 videos plus the placeholder
                        // go back to 25, then a full page brings the list to 50.
                        videos.remove(videos.size() - 1);
                    }
                    // A page without a next token sets this to null, which ends further onLoadMore
                    // requests.
                    pageToken = response.getNextPageToken();
                    ArrayList<Video> vds = Video.fromPlaylistItems(response);
                    if (vds.size() > 0) {
                        videos.addAll(vds);
                    } else {
                        // An empty page ends paging in the adapter and tells the user that no more
                        // videos exist.
                        adapter.setHasMore(false);
                        Toast.makeText(getContext(), getContext().getString(R.string.no_more_video), Toast.LENGTH_LONG).show();
                    }
                    adapter.setLoading(false);
                    adapter.resetLoading();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clears the views and request state; callbacks that arrive later find loadingView, thumb
        // and playListVideo null and skip them. The adapter, videos and pageToken are kept.
        playListVideo = null;
        toolbar = null;
        collapsingToolbarLayout = null;
        thumb = null;
        loadingView = null;
        playlistId = null;
        title = null;
        genre = null;
        apiClient = null;
        requestTag = null;
        super.onDestroyView();
    }
}
