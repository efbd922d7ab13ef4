/*
 * Searches videos by words and shows the results in a list that grows by pages of 25. A submitted
 * query resets the list and loads the first page. When the adapter asks for more and a next-page
 * token exists, a placeholder row is appended and the page for that token is requested. Each
 * response or error removes that placeholder before adding results. The token from the latest
 * response decides whether another page can be requested, and a later empty page turns further
 * loading off.
 */
package com.welnera.playtube.music.ui.tab;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welnera.playtube.R;
import com.welnera.playtube.music.streamservice.PlayBackService;

import java.util.ArrayList;

import okhttp3.Call;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.BaseBackFragment;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.SearchResponse;
import unnamed.Video;
import unnamed.VideoListAdapter;

/**
 * Search by words: the submitted query lists the matching videos, 25 a page, the next page as the
 * list nears its end. A tap plays the results from that video.
 */
public class TabSearch extends BaseBackFragment {
    private Toolbar toolbar;
    private EditText queryView;
    private RecyclerView resultList;

    private VideoListAdapter adapter;
    private ArrayList<Video> videos;
    private ApiClient apiClient;
    private String query;
    private String nextPageToken;

    public static TabSearch newInstance() {
        return new TabSearch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_tab_search, container, false);
        toolbar = view.findViewById(R.id.search_toolbar);
        queryView = view.findViewById(R.id.et_search_query);
        resultList = view.findViewById(R.id.rv_search_results);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbarNav(toolbar);
        setupToolbar(toolbar);
        // Building the client sets up its JSON parser, which each request tag takes. This must
        // happen before the first search.
        apiClient = new ApiClient();
        apiClient.getBuilder().build();
        videos = new ArrayList<>();
        adapter = new VideoListAdapter(getContext());
        adapter.setItems(videos);
        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArrayList<Video> items, int position) {
                // The whole current result list and the tapped index go to the playback service,
                // so playing continues through the results from that video.
                PlayBackService.startPlayback(getContext(), "search_list", items, position);
            }
        });
        adapter.setLoadMoreListener(new VideoListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null token means no next page is known, either because the first page has not
                // answered yet or because the last response gave none. The load is posted to the
                // list so that the rows change after the adapter's current callback, not during
                // it.
                if (nextPageToken != null) {
                    resultList.post(new Runnable() {
                        @Override
                        public void run() {
                            loadNextPage();
                        }
                    });
                }
            }
        });
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        resultList.setAdapter(adapter);
        queryView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, including the enter key, submits the trimmed text. Returning
                // true consumes the action.
                search(v.getText().toString().trim());
                return true;
            }
        });
    }

    /** Lists the first page for the words; an empty query does nothing. */
    private void search(String words) {
        if (words.isEmpty()) {
            return;
        }
        query = words;
        // Clearing the token stops load-more requests until the new first page answers with its
        // own token.
        nextPageToken = null;
        videos.clear();
        adapter.setHasMore(true);
        adapter.resetLoading();
        load(null);
    }

    private void loadNextPage() {
        // Placeholder row shown while the next page loads
        videos.add(new Video("load"));
        // The placeholder is always the last row. The response or error handler removes exactly
        // that row: 25 results plus the placeholder make 26, which drops back to 25 before the
        // next 25 arrive.
        adapter.notifyItemInserted(videos.size() - 1);
        load(nextPageToken);
    }

    private void load(final String pageToken) {
        HttpClient.get().url(AppUtils.buildSearchUrl(query, pageToken, 25)).build()
                .execute(new JsonCallback<SearchResponse>(apiClient.newRequestTag(), SearchResponse.class) {
            @Override
            public void onResponse(SearchResponse response, int id) {
                // Only later pages add a placeholder, since a non-null token marks them, so the
                // first page removes nothing.
                if (pageToken != null) {
                    videos.remove(videos.size() - 1);
                }
                if (response != null) {
                    nextPageToken = response.getNextPageToken();
                    ArrayList<Video> items = Video.fromSearchResults(response);
                    // An empty first page just shows no results. Only an empty later page ends
                    // loading and tells the user that no more videos exist.
                    if (items.isEmpty() && pageToken != null) {
                        adapter.setHasMore(false);
                        Toast.makeText(getContext(), R.string.no_more_video, Toast.LENGTH_LONG).show();
                    }
                    videos.addAll(items);
                }
                // Runs after both a null and a parsed response, so the adapter can ask for more
                // again.
                adapter.resetLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The token is left unchanged on error, so the next load-more request asks for the
                // same page again.
                if (pageToken != null) {
                    videos.remove(videos.size() - 1);
                }
                adapter.resetLoading();
            }
        });
    }
}
