/*
 * Builds the explore tab: a horizontal row of genres read from the bundled asset genres.json, and
 * seven horizontal video rows, each filled from a playlist request for 10 items with its own
 * playlist and region strings. Each row pairs a VideoAdapter with its own ArrayList. The row's
 * request clears and refills that list, then notifies the adapter. Tapping a video starts playback
 * of that row's items under the row's playlist string. Tapping a genre or a row's "more" label
 * asks MainActivity to show an ad if due and opens PlayListFragment, except the genre "more"
 * label, which opens GenreFragment directly. loadAllPlaylists runs last in onViewCreated, once
 * every adapter and list is in place.
 */
package com.welnera.playtube.music.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnera.playtube.R;
import com.welnera.playtube.music.MainActivity;
import com.welnera.playtube.music.streamservice.PlayBackService;
import com.welnera.playtube.music.ui.view.LoadingView;
import com.welnera.playtube.music.ui.widget.ScrollLayout;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

import unnamed.ApiClient;
import unnamed.ApiRequestTag;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.GenreResponse;
import unnamed.GenresAdapter;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.PlaylistItemsResponse;
import unnamed.RecyclerViewUtils;
import unnamed.Video;
import unnamed.VideoAdapter;

public class ExplorerFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.rv_genres_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.rv_top_region)
    RecyclerView topRegionView;
    @BindView(R.id.rv_top_region_korean)
    RecyclerView topRegionViewKorean;
    @BindView(R.id.rv_top_region_brazil)
    RecyclerView topRegionViewBrazil;
    @BindView(R.id.rv_newest)
    RecyclerView topNewestView;
    @BindView(R.id.rv_active)
    RecyclerView activeView;
    @BindView(R.id.tv_more_genres)
    protected TextView moreGenre;
    @BindView(R.id.tv_more_top_region)
    protected TextView topRegion;
    @BindView(R.id.tv_more_newest)
    protected TextView topNewest;
    @BindView(R.id.tv_more_active)
    protected TextView moreActive;
    @BindView(R.id.tv_more_top_region_korean)
    protected TextView topRegionKorean;
    @BindView(R.id.tv_more_top_region_brazil)
    protected TextView topRegionBrazil;
    @BindView(R.id.tv_more_top_region_uk)
    protected TextView topRegionUK;
    @BindView(R.id.rv_top_region_uk)
    RecyclerView topRegionViewUK;
    @BindView(R.id.tv_more_top_region_india)
    protected TextView topRegionIndia;
    @BindView(R.id.rv_top_region_india)
    RecyclerView topRegionViewIndia;
    @BindView(R.id.tv_recent_list)
    protected TextView textView;
    @BindView(R.id.loading_view)
    protected LoadingView loadingView;
    @BindView(R.id.content_view_layout)
    protected LinearLayout contentView;
    @BindView(R.id.explore_scroll)
    protected ScrollLayout explore;
    @BindView(R.id.explore_content_layout)
    protected ScrollView exploreContent;

    private Intent serviceIntent;
    /**
     * One adapter per row. Each is paired with the list of the same prefix in the field below and
     * shown in the matching RecyclerView.
     */
    private VideoAdapter newestAdapter, regionAdapter, worldAdapter, brazilAdapter, indiaAdapter, koreanAdapter, ukAdapter;
    private GenresAdapter genreAdapter;
    /**
     * Filled from genres.json, not from the network, each time loadAllPlaylists runs.
     */
    private ArrayList<GenreResponse.Genre> genres;
    private ApiClient apiClient;
    /**
     * Replaced with a new tag on every loadAllPlaylists call. Here it is only used to parse the
     * genres JSON. Each HTTP request gets its own tag.
     */
    private ApiRequestTag requestTag;
    private ArrayList<Video> newestList, regionList, worldList, brazilList, indiaList, koreanList, ukList;

    public static ExplorerFragment newInstance() {
        Bundle args = new Bundle();
        ExplorerFragment fragment = new ExplorerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_fragment_explorer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle(getString(R.string.tab_explorer_title));
        setupToolbar(toolbar);
        serviceIntent = new Intent(getContext(), PlayBackService.class);
        // Links the outer ScrollLayout to the inner ScrollView that holds all rows.
        explore.getHelper().attachScrollView(exploreContent);
        apiClient = new ApiClient();
        apiClient.getBuilder().build();
        genreAdapter = new GenresAdapter(getContext());
        newestAdapter = new VideoAdapter(getContext());
        regionAdapter = new VideoAdapter(getContext());
        brazilAdapter = new VideoAdapter(getContext());
        koreanAdapter = new VideoAdapter(getContext());
        worldAdapter = new VideoAdapter(getContext());
        genres = new ArrayList<>();
        newestList = new ArrayList<>();
        regionList = new ArrayList<>();
        brazilList = new ArrayList<>();
        koreanList = new ArrayList<>();
        worldList = new ArrayList<>();
        // Each adapter gets the list that its row's request later clears and refills.
        newestAdapter.setItems(newestList);
        regionAdapter.setItems(regionList);
        brazilAdapter.setItems(brazilList);
        koreanAdapter.setItems(koreanList);
        genreAdapter.setItems(genres);
        worldAdapter.setItems(worldList);

        regionAdapter.setHorizontal(true);
        newestAdapter.setHorizontal(true);
        koreanAdapter.setHorizontal(true);
        brazilAdapter.setHorizontal(true);
        genreAdapter.setHorizontal(true);
        worldAdapter.setHorizontal(true);
        recyclerView.setAdapter(genreAdapter);
        topRegionView.setAdapter(regionAdapter);
        topNewestView.setAdapter(newestAdapter);
        topRegionViewBrazil.setAdapter(brazilAdapter);
        topRegionViewKorean.setAdapter(koreanAdapter);
        activeView.setAdapter(worldAdapter);
        // The cast needs the host activity to be MainActivity. Any other host makes the click
        // throw ClassCastException.
        genreAdapter.setOnItemClickListener(new GenresAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArrayList<GenreResponse.Genre> items, int position) {
                MainActivity mainActiv = ((MainActivity)getActivity());
                mainActiv.showAdIfDue();
                // Opens the playlist view for the tapped genre, taken from the list the adapter
                // passes back.
                openFragment(PlayListFragment.newInstanceFromGenre(items.get(position)));
            }
        });
        // Each row's video taps start playback under that row's playlist string, which also names
        // the playlist in the row's request.
        newestAdapter.setOnItemClickListener(createItemClickListener(getString(R.string.top_newest_playlist)));
        worldAdapter.setOnItemClickListener(createItemClickListener(getString(R.string.top_world_playlist)));
        regionAdapter.setOnItemClickListener(createItemClickListener(getString(R.string.top_region_playlist)));
        brazilAdapter.setOnItemClickListener(createItemClickListener(getString(R.string.top_region_playlist_brazil)));
        koreanAdapter.setOnItemClickListener(createItemClickListener(getString(R.string.top_region_playlist_korean)));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        RecyclerViewUtils.applyScrollStyle(recyclerView, 1);
        topRegionView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        topNewestView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        topRegionViewBrazil.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        topRegionViewKorean.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        RecyclerViewUtils.applyScrollStyle(topNewestView, 1);
        RecyclerViewUtils.applyScrollStyle(topRegionView, 1);
        RecyclerViewUtils.applyScrollStyle(topRegionViewBrazil, 1);
        RecyclerViewUtils.applyScrollStyle(topRegionViewKorean, 1);
        activeView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        RecyclerViewUtils.applyScrollStyle(activeView, 1);

        // Opens the full genre list without the ad check that the other "more" labels make.
        moreGenre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFragment(GenreFragment.newInstance());
            }
        });
        topRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity mainActiv = ((MainActivity)getActivity());
                mainActiv.showAdIfDue();
            // The same playlist string the row was loaded from is passed together with the row's
            // title string.
            openFragment(PlayListFragment.newInstance(getString(R.string.top_region_playlist), getString(R.string.top_region_title)));
            }
        });
        topRegionBrazil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity mainActiv = ((MainActivity)getActivity());
                mainActiv.showAdIfDue();
                openFragment(PlayListFragment.newInstance(getString(R.string.top_region_playlist_brazil), getString(R.string.top_region_title_brazil)));
            }
        });
        topRegionKorean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity mainActiv = ((MainActivity)getActivity());
                mainActiv.showAdIfDue();
                openFragment(PlayListFragment.newInstance(getString(R.string.top_region_playlist_korean), getString(R.string.top_region_title_korean)));
            }
        });
        topNewest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity mainActiv = ((MainActivity)getActivity());
                mainActiv.showAdIfDue();
                openFragment(PlayListFragment.newInstance(getString(R.string.top_newest_playlist), getString(R.string.top_newest_title)));
            }
        });
        moreActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity mainActiv = ((MainActivity)getActivity());
                mainActiv.showAdIfDue();
                openFragment(PlayListFragment.newInstance(getString(R.string.top_world_playlist), getString(R.string.top_world_title)));
            }
        });

        // The UK and India rows are set up like the rows above: an adapter with its own list, a
        // horizontal layout, a tap listener and a "more" label.
        ukAdapter = new VideoAdapter(getContext());
        ukList = new ArrayList<>();
        ukAdapter.setItems(ukList);
        ukAdapter.setHorizontal(true);
        topRegionViewUK.setAdapter(ukAdapter);
        ukAdapter.setOnItemClickListener(createItemClickListener(getString(R.string.top_region_playlist_uk)));
        topRegionViewUK.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        RecyclerViewUtils.applyScrollStyle(topRegionViewUK, 1);
        topRegionUK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity mainActiv = ((MainActivity)getActivity());
                mainActiv.showAdIfDue();
                openFragment(PlayListFragment.newInstance(getString(R.string.top_region_playlist_uk), getString(R.string.top_region_title_uk)));
            }
        });

        indiaAdapter = new VideoAdapter(getContext());
        indiaList = new ArrayList<>();
        indiaAdapter.setItems(indiaList);
        indiaAdapter.setHorizontal(true);
        topRegionViewIndia.setAdapter(indiaAdapter);
        indiaAdapter.setOnItemClickListener(createItemClickListener(getString(R.string.top_region_playlist_india)));
        topRegionViewIndia.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        RecyclerViewUtils.applyScrollStyle(topRegionViewIndia, 1);
        topRegionIndia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity mainActiv = ((MainActivity)getActivity());
                mainActiv.showAdIfDue();
                openFragment(PlayListFragment.newInstance(getString(R.string.top_region_playlist_india), getString(R.string.top_region_title_india)));
            }
        });
        // Runs after every adapter and list exists, because the response handlers write into those
        // lists and notify those adapters.
        loadAllPlaylists();
    }

    /**
     * Reads the genres from the asset, then sends seven playlist requests of 10 items each. Only
     * the world-row request handles ending and errors: its onAfter hides the overlay and shows the
     * content, and its onError calls this method again. A retry redoes all of this, and because
     * each step clears before it adds, rows and genres are replaced rather than duplicated.
     */
    private void loadAllPlaylists(){
        requestTag = apiClient.newRequestTag();
        String json = null;
        // Without a context no asset is read, json stays null, and the genre list keeps its
        // current items.
        if(getContext() != null)
            json = AppUtils.readAsset(getContext().getResources(), "genres.json");
        if(json != null){
            // Clears first so a retry replaces the genres instead of adding a second copy.
            genres.clear();
            genres.addAll(requestTag.fromJson(json, GenreResponse.class).getGenres());
        }

        // Region row: the top-region playlist string with the default region code, 10 items.
        HttpClient.get().url(AppUtils.buildPlaylistItemsUrl(getString(R.string.top_region_playlist), getString(R.string.region_code), 10)).build().execute(new JsonCallback<PlaylistItemsResponse>(apiClient.newRequestTag(), PlaylistItemsResponse.class) {
            @Override
            public void onBefore(Request request, int id) {
                // Only this request and the newest-row request show the overlay when they start.
                loadingView.startLoading();
                super.onBefore(request, id);
            }

            @Override
            public void onResponse(PlaylistItemsResponse response, int id) {
                // The response can arrive after the fragment has been detached. The check skips
                // touching views and resources then.
                if(!isAdded())
                    return;
                if(response != null){
                    // The row's list is replaced, not extended, so a reload shows each item once.
                    regionList.clear();
                    regionList.addAll(Video.fromPlaylistItems(response));
                    regionAdapter.notifyDataChanged();
                }
                else
                    Toast.makeText(getContext(), "Sorry! Some error occurred!", Toast.LENGTH_LONG).show();
            }
        });

        // Newest row, with the same default region code as the region row.
        HttpClient.get().url(AppUtils.buildPlaylistItemsUrl(getString(R.string.top_newest_playlist), getString(R.string.region_code), 10)).build().execute(new JsonCallback<PlaylistItemsResponse>(apiClient.newRequestTag(), PlaylistItemsResponse.class) {
            @Override
            public void onBefore(Request request, int id) {
                loadingView.startLoading();
                super.onBefore(request, id);
            }

            @Override
            public void onResponse(PlaylistItemsResponse response, int id) {
                if(!isAdded())
                    return;
                if(response != null){
                    newestList.clear();
                    newestList.addAll(Video.fromPlaylistItems(response));
                    newestAdapter.notifyDataChanged();
                }
                else
                    Toast.makeText(getContext(), "Sorry! Some error occurred!", Toast.LENGTH_LONG).show();
            }
        });


        // The Brazil, Korean, UK and India rows each pass their own region-code string with their
        // playlist string. None of them overrides onBefore, onAfter or onError.
        HttpClient.get().url(AppUtils.buildPlaylistItemsUrl(getString(R.string.top_region_playlist_brazil), getString(R.string.region_code_brazil), 10)).build().execute(new JsonCallback<PlaylistItemsResponse>(apiClient.newRequestTag(), PlaylistItemsResponse.class) {
            @Override
            public void onResponse(PlaylistItemsResponse response, int id) {
                if(!isAdded())
                    return;
                if(response != null){
                    brazilList.clear();
                    brazilList.addAll(Video.fromPlaylistItems(response));
                    brazilAdapter.notifyDataChanged();
                }
                else
                    Toast.makeText(getContext(), "Sorry! Some error occurred!", Toast.LENGTH_LONG).show();
            }
        });
        HttpClient.get().url(AppUtils.buildPlaylistItemsUrl(getString(R.string.top_region_playlist_korean), getString(R.string.region_code_korean), 10)).build().execute(new JsonCallback<PlaylistItemsResponse>(apiClient.newRequestTag(), PlaylistItemsResponse.class) {
            @Override
            public void onResponse(PlaylistItemsResponse response, int id) {

                if(!isAdded())
                    return;
                if(response != null){
                    koreanList.clear();
                    koreanList.addAll(Video.fromPlaylistItems(response));
                    koreanAdapter.notifyDataChanged();
                }
                else
                    Toast.makeText(getContext(), "Sorry! Some error occurred!", Toast.LENGTH_LONG).show();
            }
        });
        HttpClient.get().url(AppUtils.buildPlaylistItemsUrl(getString(R.string.top_region_playlist_uk), getString(R.string.region_code_uk), 10)).build().execute(new JsonCallback<PlaylistItemsResponse>(apiClient.newRequestTag(), PlaylistItemsResponse.class) {
            @Override
            public void onResponse(PlaylistItemsResponse response, int id) {

                if(!isAdded())
                    return;
                if(response != null){
                    ukList.clear();
                    ukList.addAll(Video.fromPlaylistItems(response));
                    ukAdapter.notifyDataChanged();
                }
                else
                    Toast.makeText(getContext(), "Sorry! Some error occurred!", Toast.LENGTH_LONG).show();
            }
        });
        HttpClient.get().url(AppUtils.buildPlaylistItemsUrl(getString(R.string.top_region_playlist_india), getString(R.string.region_code_india), 10)).build().execute(new JsonCallback<PlaylistItemsResponse>(apiClient.newRequestTag(), PlaylistItemsResponse.class) {
            @Override
            public void onResponse(PlaylistItemsResponse response, int id) {

                if(!isAdded())
                    return;
                if(response != null){
                    indiaList.clear();
                    indiaList.addAll(Video.fromPlaylistItems(response));
                    indiaAdapter.notifyDataChanged();
                }
                else
                    Toast.makeText(getContext(), "Sorry! Some error occurred!", Toast.LENGTH_LONG).show();
            }
        });




        // World row: the default region code. Its callbacks are the only ones that end the loading
        // state and trigger a retry.
        HttpClient.get().url(AppUtils.buildPlaylistItemsUrl(getString(R.string.top_world_playlist), getString(R.string.region_code), 10)).build().execute(new JsonCallback<PlaylistItemsResponse>(apiClient.newRequestTag(), PlaylistItemsResponse.class) {
            @Override
            public void onResponse(PlaylistItemsResponse response, int id) {

                if(!isAdded())
                    return;
                if(response != null){
                    // fromPlaylistItems' result is null-checked here before it is added. The list
                    // is cleared even when the result is null, so the row then shows empty.
                    ArrayList<Video> result = Video.fromPlaylistItems(response);
                    worldList.clear();
                    if(result != null)
                        worldList.addAll(result);
                    worldAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onAfter(int id) {
                // The overlay is hidden and the content shown when this request ends, whatever
                // state the other six requests are in.
                loadingView.stopLoading();
                contentView.setVisibility(View.VISIBLE);
                super.onAfter(id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Puts the overlay back up while the reload is pending.
                loadingView.startLoading();
                // Reload everything a while after the last request fails, if the tab still has its
                // view then
                retryLater(() -> loadAllPlaylists());
                super.onError(call, e, id);
            }
        });
    }

    /**
     * Builds a tap listener that starts playback of the tapped row's full item list at the tapped
     * position, with queueName as the queue's name. Each row passes its own playlist string here.
     */
    private VideoAdapter.OnItemClickListener createItemClickListener(final String queueName){
        return new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArrayList<Video> items, int position) {
                PlayBackService.startPlayback(getContext(), queueName, items, position);
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
