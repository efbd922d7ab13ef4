/*
 * Lists the signed-in user's own playlists, ten per page, from an endpoint called with a bearer
 * access token. Each playlist is marked selected when the local database already holds one with
 * the same id. onViewCreated opens the database, hands it and the shared playlists list to the
 * adapter, and loads the first page only when a token is present. Further pages load as the
 * adapter asks for more, until nextPageToken comes back null; both page loaders parse the same
 * JSON shape and append to playlists. onDestroy closes the database, notifies the destroy
 * listener, and clears self and loadingView.
 */
package com.welnera.playtube.music.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.welnera.playtube.R;
import com.welnera.playtube.music.MainActivity;
import com.welnera.playtube.music.ui.view.LoadingView;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseBackFragment;
import unnamed.GridSpacingDecoration;
import unnamed.Playlist;
import unnamed.PlaylistOwnerAdapter;
import unnamed.RecyclerViewUtils;
import unnamed.StringCallback;
import unnamed.VideoDatabase;
import unnamed.AdUtils;
import unnamed.AppUtils;
import unnamed.HttpClient;

public class PlayListSynFragment extends BaseBackFragment {
    @BindView(R.id.rv_playlist_video)
    protected RecyclerView playListVideo;
    @BindView(R.id.playlist_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.loading_view)
    protected LoadingView loadingView;
    @BindView(R.id.adView)
    protected AdView adView;

    private PlaylistOwnerAdapter adapter;
    /**
     * Sent as a "Bearer" Authorization header on every request.
     */
    private String accessToken;
    private ArrayList<Playlist> playlists;
    /**
     * Next-page token; null before the first response and after the last page.
     */
    private String nextPageToken;
    private VideoDatabase db;
    /**
     * Receives one onDestroyed call from onDestroy; it may be null.
     */
    private PlayListSynFragment.OnDestroyListener destroyListener;
    private PlayListSynFragment self;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_fragment_syn_playlist, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The token is held in a field, and the arguments Bundle is attached empty.
     */
    public static PlayListSynFragment newInstance(String accessToken) {
        PlayListSynFragment instance = new PlayListSynFragment();
        instance.setAccessToken(accessToken);
        instance.setArguments(new Bundle());
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdUtils.loadAd(adView);

        // Network callbacks check self before touching loadingView. onDestroy() clears self
        // together with loadingView, so responses arriving after teardown skip the indicator.
        this.self = this;
        toolbar.setTitle(getString(R.string.playlist_sync_title));
        setupToolbar(toolbar);
        // Opened here and closed in onDestroy().
        this.db = new VideoDatabase(getContext(), "db.sqlite");
        this.playlists = new ArrayList<>();
        this.adapter = new PlaylistOwnerAdapter(getContext());
        this.adapter.setItems(playlists);
        this.adapter.setLoading(false);
        this.adapter.setFirstOnly(false);
        this.adapter.setAnimationDuration(300);
        this.adapter.setInterpolator(new OvershootInterpolator(0.5f));
        this.adapter.setDatabase(db);
        // A grid with one column, so the playlists appear one per row with the spacing decoration
        // between items.
        this.playListVideo.setLayoutManager(new GridLayoutManager(getContext(), 1));
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(2);
        playListVideo.addItemDecoration(itemDecoration);
        playListVideo.setAdapter(this.adapter);
        RecyclerViewUtils.applyScrollStyle(playListVideo, 0);

        // Re-applies the current params and starts with the spinner hidden; each request's
        // onBefore shows it again.
        loadingView.setLayoutParams(loadingView.getLayoutParams());
        loadingView.setVisibility(View.GONE);
        loadingView.stopLoading();

        // A missing or empty token skips loading entirely, which leaves the list empty.
        if (accessToken != null && !accessToken.isEmpty()) {
            loadFirstPage();
        }
        this.adapter.setOnLoadMoreListener(new PlaylistOwnerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null token means the last page reported no next one.
                if (nextPageToken == null) {
                    return;
                }
                // Runs the request 10 ms later through the loading view's queue on the UI thread,
                // not inside the adapter's callback.
                loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage();
                    }
                }, 10);
            }
        });
        this.playListVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll sets the loading flag again if it was cleared; loadNextPage clears
                // it after each parsed response.
                if (adapter != null) {
                    if (!adapter.isLoading()) {
                        adapter.setLoading(true);
                    }
                }
            }
        });

        // The host activity must be MainActivity, because the ad call after this toast casts to
        // it.
        Toast.makeText(getActivity(), getString(R.string.choice_playlist), Toast.LENGTH_SHORT).show();
        ((MainActivity)getActivity()).showAd();
    }

    public void loadFirstPage() {
        // On the first call nextPageToken is still null, so the request asks for the first 10
        // playlists.
        HttpClient.get().url(AppUtils.getUserPlaylistsUrl(10, nextPageToken))
                .addHeader("Authorization","Bearer " + accessToken)
                .build().execute(new StringCallback(getActivity()) {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (self != null) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.startLoading();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // The last page has no token, which stops paging.
                        nextPageToken = object.optString("nextPageToken", null);
                        // getJSONArray throws when "items" is absent; the catch below absorbs this
                        // and leaves the list unchanged.
                        JSONArray array = object.getJSONArray("items");
                        if (array != null && array.length() > 0) {
                            for (int i=0;i<array.length();i++) {
                                JSONObject video = array.getJSONObject(i);
                                Playlist playlist = new Playlist();
                                // Every item needs id, snippet.title, snippet.description and
                                // snippet.thumbnails.medium.url. A missing key throws and ends the
                                // loop, while items added before it stay in the list.
                                playlist.setIdCode(video.getString("id"));
                                playlist.setDescription(video.getJSONObject("snippet").getString("description"));
                                playlist.setTitle(video.getJSONObject("snippet").getString("title"));
                                playlist.setThumbnail(video.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("medium").getString("url"));
                                // The database check makes already-synced playlists show as
                                // selected.
                                playlist.setSelected(isSynced(playlist));
                                playlists.add(playlist);
                            }
                        }
                    } catch (Exception e) {}
                    // The refresh runs even when parsing stopped early, showing whatever was
                    // appended.
                    adapter.notifyDataChanged();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (self != null) {
                    loadingView.setVisibility(View.GONE);
                    loadingView.stopLoading();
                }
            }

            // Errors are dropped, so the list stays as it was and no retry is made.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    public void loadNextPage() {
        // Same request as loadFirstPage, now carrying the token returned with the previous page.
        HttpClient.get().url(AppUtils.getUserPlaylistsUrl(10, nextPageToken))
                .addHeader("Authorization","Bearer " + accessToken)
                .build().execute(new StringCallback(getActivity()) {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (self != null) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.startLoading();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // The last page has no token, which stops paging.
                        nextPageToken = object.optString("nextPageToken", null);
                        JSONArray array = object.getJSONArray("items");
                        if (array != null && array.length() > 0) {
                            for (int i=0;i<array.length();i++) {
                                JSONObject video = array.getJSONObject(i);
                                Playlist playlist = new Playlist();
                                playlist.setIdCode(video.getString("id"));
                                playlist.setDescription(video.getJSONObject("snippet").getString("description"));
                                playlist.setTitle(video.getJSONObject("snippet").getString("title"));
                                playlist.setThumbnail(video.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("medium").getString("url"));
                                playlist.setSelected(isSynced(playlist));
                                playlists.add(playlist);
                            }
                        }
                    } catch (Exception e) {}
                    // Clearing the loading flags lets the adapter ask for another page on later
                    // scrolls.
                    adapter.setLoading(false);
                    adapter.resetLoading();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (self != null) {
                    loadingView.setVisibility(View.GONE);
                    loadingView.stopLoading();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /** Whether the playlist is already stored as synced. */
    private boolean isSynced(Playlist playlist) {
        // Scans every stored playlist for each item checked, so a page of 10 against 50 stored
        // playlists costs up to 500 id comparisons.
        for (Playlist synced : db.getPlaylists()) {
            if (synced.getIdCode().equals(playlist.getIdCode())) {
                return true;
            }
        }
        return false;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDestroyListener(PlayListSynFragment.OnDestroyListener destroyListener) {
        this.destroyListener = destroyListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is told after super.onDestroy and after the list reference is cleared.
        playListVideo = null;
        if (destroyListener != null) {
            destroyListener.onDestroyed();
        }
        toolbar = null;
        if (db != null) {
            // Close failures are swallowed, so self and loadingView are still cleared afterwards.
            try {
                db.close();
            } catch (Exception e){}
        }
        self = null;
        loadingView = null;
    }

    /**
     * Called from onDestroy() when the fragment is torn down.
     */
    public interface OnDestroyListener {
        void onDestroyed();
    }
}
