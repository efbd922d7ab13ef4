/*
 * Drives a two-tab music screen. Tab 0 is a paged list of playlist videos fetched over HTTP, 25
 * per page. Tab 1 is a three-column grid of either channels or genre playlists, read from bundled
 * JSON assets depending on whether the default locale tag contains "vi". onViewCreated builds the
 * adapters over lists the fragment owns, wires clicks to playback or to other fragments, and
 * selects tab 0. Per-source loaded flags stop repeat loads, and the page token from each trending
 * response drives the next page request. A separate top list is filled from a chart file on
 * external storage, but only when that file is stamped with today's date.
 */
package com.welnera.playtube.music.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ShareCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.widget.SegmentMenu;
import com.welnera.playtube.music.MainActivity;
import com.welnera.playtube.music.streamservice.PlayBackService;
import com.welnera.playtube.music.ui.tab.TabSearch;
import com.welnera.playtube.music.ui.view.LoadingView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiRequestTag;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.ChannelAdapter;
import unnamed.ChannelListResponse;
import unnamed.ChartVideoListAdapter;
import unnamed.ErrorLogger;
import unnamed.GenrePlaylistsResponse;
import unnamed.GenresSquareAdapter;
import unnamed.GridSpacingDecoration;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.PlaylistItemsResponse;
import unnamed.RecyclerViewUtils;
import unnamed.Video;
import unnamed.VideoListAdapter;

public class TrendingFragment extends BaseFragment {
    public static final String TAG = "TrendingFragment";
    @BindView(R.id.sm_trending_list)
    protected SegmentMenu segmentMenu;
    @BindView(R.id.ly_internet_error)
    protected LinearLayout errorLayout;
    @BindView(R.id.loading_view)
    protected LoadingView loadView;
    @BindView(R.id.lv_discovery_list)
    protected RecyclerView listView;
    @BindView(R.id.retry_connect)
    protected Button reConnect;
    @BindView(R.id.trending_toolbar)
    protected Toolbar toolbar;
    /**
     * Shared by every adapter this fragment shows; selectSegment switches its span count between 1
     * (video list) and 3 (channel or genre grid).
     */
    private GridLayoutManager gridLayoutManager;
    private GenresSquareAdapter playlistAdapter;
    /**
     * Each list below is passed to its adapter with setItems in onViewCreated. The load methods
     * add to these lists and then notify the adapter.
     */
    private ArrayList<GenrePlaylistsResponse.GenrePlaylist> playlistList;
    private VideoListAdapter videoAdapter;
    private ArrayList<Video> videoList;
    private ChannelAdapter channelAdapter;
    private ArrayList<ChannelListResponse.Channel> channelList;
    private ChartVideoListAdapter topVideoAdapter;
    private ArrayList<Object> topList;
    /**
     * Each flag is set only after its source has been loaded, and selectSegment reads it to skip a
     * reload. All four are reset in onViewCreated because the lists are recreated there.
     */
    private boolean channelsLoaded = false;
    private boolean topLoaded = false;
    private boolean genresLoaded = false;
    private boolean trendingLoaded = false;
    /**
     * Token from the latest trending response. While it is null, onLoadMore requests nothing, so a
     * response without a token ends paging.
     */
    private String nextPageToken = null;
    private ApiClient apiClient;
    /**
     * Used only by loadChannels and loadGenres to parse asset JSON into response objects.
     */
    private ApiRequestTag requestTag;
    /**
     * Set to this when the view is created and cleared in onDestroyView(). Network callbacks check
     * it so that a response arriving after teardown skips UI work on nulled fields.
     */
    private TrendingFragment activeFragment;
    /**
     * Uppercased region part of the default locale tag, e.g. "en_US" gives "US". A tag such as
     * "en_" splits to one element, so the language is used instead and "EN" results. With no
     * underscore the value stays null.
     */
    private String countryCode;
    /**
     * Raw default locale string; the "vi" checks below test whether it contains that substring
     * anywhere.
     */
    private String localeTag;

    public static TrendingFragment newInstance() {
        Bundle args = new Bundle();
        TrendingFragment fragment = new TrendingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container. ButterKnife then fills the
        // @BindView fields, which onViewCreated relies on.
        View layout = inflater.inflate(R.layout.view_fragment_trending, container, false);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before any request below is started, so that their callbacks pass the activeFragment
        // check.
        activeFragment = this;
        toolbar.setTitle(getString(R.string.app_name));
        videoAdapter = new VideoListAdapter(getContext());
        videoAdapter.setShowNumbers(true);
        channelAdapter = new ChannelAdapter(getContext());
        topVideoAdapter = new ChartVideoListAdapter(getContext());
        topVideoAdapter.setShowNumbers(true);
        videoAdapter.setLoading(false);
        videoAdapter.setMode(0);
        // Fresh lists on every view creation, so a recreated view starts empty rather than showing
        // rows from the previous one.
        videoList = new ArrayList<>();
        channelList = new ArrayList<>();
        topList = new ArrayList<>();
        playlistList = new ArrayList<>();
        // The new lists start empty, so each source loads again into them.
        channelsLoaded = topLoaded = genresLoaded = trendingLoaded = false;
        localeTag = Locale.getDefault().toString();
        // Only tags with an underscore yield a country code.
        if (localeTag.contains("_")) {
            String[] locales = localeTag.split("_");
            if (locales.length > 1 && locales[1].length() > 0) {
                countryCode = locales[1].toUpperCase();
            } else {
                countryCode = locales[0].toUpperCase();
            }
        }
        playlistAdapter = new GenresSquareAdapter(getContext());
        playlistAdapter.setItems(playlistList);
        topVideoAdapter.setItems(topList);
        videoAdapter.setItems(videoList);
        channelAdapter.setItems(channelList);       
        videoAdapter.setFirstOnly(false);
        videoAdapter.setAnimationDuration(300);
        videoAdapter.setInterpolator(new OvershootInterpolator(0.5f));
        topVideoAdapter.setFirstOnly(false);
        topVideoAdapter.setAnimationDuration(300);
        topVideoAdapter.setInterpolator(new OvershootInterpolator(0.5f));
        apiClient = new ApiClient();
        // The client is built once here; its newRequestTag() supplies the tag for every request
        // and asset parse in this fragment.
        apiClient.getBuilder().build();
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        // Retry loads the trending list again.
        reConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                loadTrending();
            }
        });

        videoAdapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArrayList<Video> list, int itemPosition) {
                // Keeps only entries whose class is exactly Video, compared by class name, so
                // subclass instances are left out. itemPosition is passed through unchanged.
                ArrayList<Video> videos = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getClass().toString().equals(Video.class.toString())) {
                        videos.add(list.get(i));
                    }
                }
                PlayBackService.startPlayback(getContext(), getString(R.string.trending_playlist), videos, itemPosition);
            }
        });

        videoAdapter.setMenuListener(new VideoListAdapter.OnMenuActionListener() {
            @Override
            public void onMenuAction(MenuItem item, int position) {
                switch (item.getItemId()) {

                }
            }
        });

        topVideoAdapter.setOnItemClickListener(new ChartVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArrayList<Object> list, int itemPosition) {
                // The top list is typed as Object, so entries are filtered by exact class name
                // before the cast to Video.
                ArrayList<Video> videos = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getClass().toString().equals(Video.class.toString())) {
                        videos.add((Video) list.get(i));
                    }
                }
                PlayBackService.startPlayback(getContext(), getString(R.string.trending_playlist), videos, itemPosition);
            }
        });

        topVideoAdapter.setMenuListener(new ChartVideoListAdapter.OnMenuActionListener() {
            @Override
            public void onMenuAction(MenuItem item, int position) {
                switch (item.getItemId()) {

                }
            }
        });

        listView.setHasFixedSize(true);
        listView.setLayoutManager(gridLayoutManager);
        listView.addItemDecoration(new GridSpacingDecoration(2));
        // The top adapter is attached first, but selectSegment(0) near the end of this method
        // replaces it with videoAdapter.
        listView.setAdapter(topVideoAdapter);
        // When offline, the cached chart is not read at all and the error layout is shown instead.
        if (AppUtils.isNetworkAvailable(getContext())) {
            loadCachedTop();
        }else {
            errorLayout.setVisibility(View.VISIBLE);
        }
        RecyclerViewUtils.applyScrollStyle(listView, 0);
        setupToolbar(toolbar);

        videoAdapter.setLoadMoreListener(new VideoListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                        // Only requests a page when the last response carried a token. The call is
                        // posted on the list view with a 10 ms delay rather than made inside the
                        // adapter's callback.
                        if (nextPageToken != null) {
                            listView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadMoreTrending();
                                }
                            }, 10);
                        }
             }
        });

        // Both grid listeners cast the host activity to MainActivity, so this fragment requires
        // that host.
        channelAdapter.setOnItemClickListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArrayList<ChannelListResponse.Channel> list, int itemPosition) {
                ((MainActivity)getActivity()).showAdIfDue();
                openFragment(ChannelFragment.newInstance(list.get(itemPosition)));
            }
        });

        playlistAdapter.setOnItemClickListener(new GenresSquareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArrayList<GenrePlaylistsResponse.GenrePlaylist> list, int itemPosition) {
                ((MainActivity)getActivity()).showAdIfDue();
                openFragment(PlayListFragment.newInstance(list.get(itemPosition).getPlaylistId(),
                        list.get(itemPosition).getSnippet().getTitle()));
            }
        });

        // Any scroll marks the video adapter as loading when it is not already; loadTrending and
        // loadMoreTrending clear the flag when they finish. The null check covers scroll events
        // after onDestroyView has cleared the adapter.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if (videoAdapter != null && !videoAdapter.isLoading()) {
                    videoAdapter.setLoading(true);
                }
            }
        });

        if(localeTag.contains("vi")) {
            segmentMenu.setText(getString(R.string.top_music_title), getString(R.string.top_channel_title));
        } else {
            segmentMenu.setText(getString(R.string.top_music_title), getString(R.string.top_channel_title));
        }
        // Selecting tab 0 at startup starts the first trending request unless trendingLoaded is
        // already set.
        selectSegment(0);
        segmentMenu.setOnSegmentMenuClickListener(new SegmentMenu.OnSegmentMenuClickListener() {
            @Override
            public void onSegmentSelected(int index) {
                selectSegment(index);
            }
        });
    }

    /**
     * Tab 0 shows the error layout when offline but still attempts the trending load. Tab 1 hides
     * that layout and, with span 3, shows channels for "vi" locales and genre playlists for all
     * others. Each branch loads its source only when its flag is false, then attaches the matching
     * adapter.
     */
    private void selectSegment(int index) {
        switch (index) {
            case 0:
                if (!AppUtils.isNetworkAvailable(getContext())) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
                if (!trendingLoaded) {
                    loadTrending();
                }
                gridLayoutManager.setSpanCount(1);
                listView.setAdapter(videoAdapter);
                break;
            case 1:
                if(errorLayout.getVisibility() == View.VISIBLE) {
                    errorLayout.setVisibility(View.GONE);
                }
                gridLayoutManager.setSpanCount(3);

                if (localeTag.contains("vi")) {
                    if (!channelsLoaded) {
                        loadChannels();
                    }
                    listView.setAdapter(channelAdapter);
                    channelAdapter.notifyDataChanged();
                } else {
                    if (!genresLoaded) {
                        loadGenres();
                    }
                    listView.setAdapter(playlistAdapter);
                    playlistAdapter.notifyDataChanged();
                }
                break;
        }
    }

    /**
     * Appends a Video("load") placeholder as the last row before requesting the page for
     * nextPageToken. Both the error and response paths remove the last element, which relies on
     * the placeholder still being last. An empty page calls setHasMore(false) and shows a toast.
     */
    private void loadMoreTrending() {
        videoList.add(new Video("load"));
        videoAdapter.setLoading(false);
        videoAdapter.notifyItemInserted(videoList.size() - 1);
        HttpClient
                .get()
                .url(AppUtils.buildPlaylistItemsPageUrl(getString(R.string.trending_playlist), countryCode, 25, nextPageToken))
                .build()
                .execute(new JsonCallback<PlaylistItemsResponse>(apiClient.newRequestTag(), PlaylistItemsResponse.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (activeFragment != null) {
                    // Removes the placeholder row that was appended before the request.
                    videoList.remove(videoList.size() - 1);
                    videoAdapter.setLoading(false);
                    videoAdapter.resetLoading();
                }
            }

            @Override
            public void onResponse(PlaylistItemsResponse response, int id) {
                if (activeFragment != null) {
                    errorLayout.setVisibility(View.GONE);
                    videoList.remove(videoList.size() - 1);
                    if (response != null) {
                        // Replaced on every non-null response; a null token here stops onLoadMore
                        // from requesting further pages.
                        nextPageToken = response.getNextPageToken();
                        ArrayList<Video> listPartial = Video.fromPlaylistItems(response);
                        if (listPartial.size() > 0) {
                            videoList.addAll(listPartial);
                        } else {
                            videoAdapter.setHasMore(false);
                            Toast.makeText(getContext(), getContext().getString(R.string.no_more_video), Toast.LENGTH_LONG).show();
                        }
                        videoAdapter.setLoading(false);
                        videoAdapter.resetLoading();
                    }
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (activeFragment != null) {

                }
            }
        });
    }

    /**
     * Requests the first 25 items without a page token and appends them to videoList. onBefore
     * starts the spinner; onAfter stops it and sets trendingLoaded. All UI work is skipped once
     * the view is destroyed.
     */
    private void loadTrending() {
        HttpClient
                .get()
                .url(AppUtils.buildPlaylistItemsUrl(getString(R.string.trending_playlist), countryCode, 25))
                .build()
                .execute(new JsonCallback<PlaylistItemsResponse>(apiClient.newRequestTag(), PlaylistItemsResponse.class) {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (activeFragment != null) {
                    loadView.startLoading();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (activeFragment != null) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(PlaylistItemsResponse response, int id) {
                if (activeFragment != null) {
                    errorLayout.setVisibility(View.GONE);
                    if (response != null) {
                        nextPageToken = response.getNextPageToken();
                        ArrayList<Video> listPartial = Video.fromPlaylistItems(response);
                        videoList.addAll(listPartial);
                        videoAdapter.setLoading(false);
                        videoAdapter.resetLoading();
                    }
                }
            }

            @Override
            public void onAfter(int id) {
                if (activeFragment != null) {
                    loadView.stopLoading();
                    super.onAfter(id);
                    trendingLoaded = true;
                }
            }
        });
    }

    /**
     * Reads "channel-<lang_code>.json" from the assets, only while the list is empty. The flag is
     * set only if the asset yields items, so an empty asset is read again on the next tab 1
     * selection.
     */
    private void loadChannels() {
        if (channelList.size() == 0) {
            requestTag = apiClient.newRequestTag();
            String categoryJson  = AppUtils.readAsset(getContext().getResources(),
                                            "channel-" + getString(R.string.lang_code)+ ".json");
            ChannelListResponse channels = requestTag.fromJson(categoryJson, ChannelListResponse.class);
            channelList.addAll(channels.getItems());
            if (channelList.size() > 0) {
                channelsLoaded = true;
            }
        }
    }

    /**
     * Reads "genres-info.json" from the assets under the same rules as loadChannels: only while
     * the list is empty, and the flag is set only if items were added.
     */
    private void loadGenres() {
        if (playlistList.size() == 0) {
            requestTag = apiClient.newRequestTag();
            String genresJson = AppUtils.readAsset(getContext().getResources(), "genres-info.json");
            GenrePlaylistsResponse playlistResponse = requestTag.fromJson(genresJson, GenrePlaylistsResponse.class);
            playlistList.addAll(playlistResponse.getGenres());
            if (playlistList.size() > 0) {
                genresLoaded = true;
            }
        }
    }

    // The cached chart file is only used when it was saved today.
    private void loadCachedTop() {
        // Chooses the chart file: top_vi.json for locale tags containing "vi", top_en.json for all
        // others.
        String language = "en";
        if (localeTag.contains("vi")) {
            language = "vi";
        }
        SharedPreferences setting = getContext()
                .getSharedPreferences("SETTING_PRES", 0);
        // Hiding, resetting and showing the view restarts the spinner from a clean state. Only the
        // cache path below stops it within this method.
        loadView.setVisibility(View.GONE);
        loadView.reset();
        loadView.setVisibility(View.VISIBLE);
        loadView.startLoading();
        // Eight-digit day stamp compared with the "day_load" value saved the last time the cache
        // was accepted.
        String currentDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String loadDate = setting.getString("day_load", "");
        File chartFile = new File(new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/streamtube/"), "top_" + language + ".json");
        // All three conditions must hold: the stored day equals today, the network is available,
        // and the file exists. Otherwise nothing is read.
        if (currentDate.equals(loadDate) && AppUtils.isNetworkAvailable(getContext()) && chartFile.exists()) {
            StringBuilder text = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(chartFile));
                String line;
                // readLine strips line terminators, so a '\n' is re-added after each line.
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
                // For non-empty text, the same content is written back to the file and today's
                // stamp is saved again before parsing.
                if (!(text.toString() == null) && !text.toString().isEmpty()) {
                    writeTopFile("top_"+language+".json", text.toString());
                    setting.edit().putString("day_load", currentDate).commit();
                    try {
                        topList.clear();
                        // Expects a JSON array of objects with videoId, title, description,
                        // thumbnails1, channelTitle and publishedAt. Duration is fixed at "00:00"
                        // and the last argument at 0. A missing key throws, and the catch below
                        // keeps whatever entries were parsed before it.
                        JSONArray topJsonObject = new JSONArray(text.toString());
                        for (int i = 0; i < topJsonObject.length(); i++) {
                            JSONObject songObject = topJsonObject.getJSONObject(i);
                            Video video = new Video(songObject.getString("videoId"),
                                    songObject.getString("title"),
                                    songObject.getString("description"),
                                    songObject.getString("thumbnails1"),
                                    songObject.getString("channelTitle"),
                                    "00:00",
                                    songObject.getString("publishedAt"),
                                    0L);
                            topList.add(video);
                        }
                    } catch (Exception e) { }
                    // Set after the parse attempt whether or not it succeeded, so a partial or
                    // empty list still counts as loaded.
                    topLoaded = true;
                    topVideoAdapter.notifyDataChanged();
                    loadView.setVisibility(View.GONE);
                    loadView.stopLoading();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Creates the streamtube directory under external storage if needed, then overwrites the named
     * file with the string's bytes in the platform default charset. A failed mkdirs is only
     * logged, and IO errors go to ErrorLogger instead of propagating.
     */
    public void writeTopFile (String fileName, final String data) {
        try {
            File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/streamtube/");
            if (!root.exists()) {
                if (!root.mkdirs()) {
                    Log.e("ALERT","could not create the directories");
                }
            }

            final File file = new File(root, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(data.getBytes());
                fileOutputStream.close();
            } catch (IOException e) {
                ErrorLogger.log(e);
            }
        } catch (IOException e ) {
            ErrorLogger.log(e);
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.top_right_home_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_search:
                        openFragment(TabSearch.newInstance());
                        break;
                    case R.id.action_send_feedback:
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(getString(R.string.send_feed_back));
                        builder.setMessage(getString(R.string.send_feed_back_suggest));
                        builder.setPositiveButton(getString(R.string.send_feed_back_now),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ShareCompat.IntentBuilder.from(activity)
                                                .setType("message/rfc822")
                                                .addEmailTo("feedback@mail.example")
                                                .setSubject(getString(R.string.send_feed_back_subject))
                                                .setText(AppUtils.buildFeedbackText(getContext()))
                                                .setChooserTitle(getString(R.string.send_feed_back_title))
                                                .startChooser();
                                    }
                                });
                        builder.setNegativeButton(getString(R.string.rate_app_cancel),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) { }
                                });
                        builder.setCancelable(false);
                        builder.show();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cleared first so that any network callback still pending skips its UI work. The views,
        // videoList, videoAdapter and apiClient are then dropped; the other lists and adapters are
        // kept.
        this.activeFragment = null;
        this.listView = null;
        this.errorLayout = null;
        this.reConnect = null;
        this.toolbar = null;
        this.loadView = null;
        this.videoList = null;
        this.videoAdapter = null;
        this.apiClient = null;
        super.onDestroyView();
    }
}
