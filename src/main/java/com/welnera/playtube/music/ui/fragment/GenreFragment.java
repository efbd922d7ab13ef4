/*
 * Shows a two-column grid of music genres and opens a playlist screen for the tapped one. The
 * genre list comes from the bundled asset genres.json. It is parsed through the request tag of a
 * freshly built ApiClient, synchronously, while the view is being set up. Clicking a genre calls
 * the host activity's showAdIfDue and then pushes a PlayListFragment built from that genre.
 */
package com.welnera.playtube.music.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnera.playtube.R;
import com.welnera.playtube.music.MainActivity;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiRequestTag;
import unnamed.AppUtils;
import unnamed.BaseBackFragment;
import unnamed.GenreResponse;
import unnamed.GenresAdapter;
import unnamed.RecyclerViewUtils;

public class GenreFragment extends BaseBackFragment {

    @BindView(R.id.rv_channel_playlist)
    protected RecyclerView listView;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    private GenresAdapter genreAdapter;
    private ArrayList<GenreResponse.Genre> genres;
    private ApiClient apiClient;
    private ApiRequestTag requestTag;

    public static GenreFragment newInstance() {
        Bundle args = new Bundle();
        GenreFragment fragment = new GenreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_fragment_genre, container, false);

        // Binding must come before onViewCreated, which reads listView and toolbar.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle(getString(R.string.genres_list_title));
        setupToolbar(toolbar);
        initToolbarNav(toolbar);

        genres = new ArrayList<>();
        genreAdapter = new GenresAdapter(getContext());
        // The adapter keeps this same list instance, so the addAll further down fills the adapter
        // without a second setItems call.
        genreAdapter.setItems(genres);
        listView.setAdapter(genreAdapter);

        apiClient = new ApiClient();
        // The client is configured before newRequestTag() is called below to build the parser.
        apiClient.getBuilder().build();

        listView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // load the genre list from the bundled genres.json
        requestTag = apiClient.newRequestTag();
        // The asset is read and parsed on the calling thread, so a large file delays the first
        // drawing of the screen.
        GenreResponse genreResponse = requestTag.fromJson(AppUtils.readAsset(getContext().getResources(), "genres.json"), GenreResponse.class);
        // addAll changes the shared list in place; the notify call that follows is what makes the
        // grid redraw.
        genres.addAll(genreResponse.getGenres());

        genreAdapter.notifyDataChanged();
        genreAdapter.setOnItemClickListener(
                new GenresAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ArrayList<GenreResponse.Genre> genreList, int position) {
                        ((MainActivity) getActivity()).showAdIfDue();
                        // The cast assumes the host activity is MainActivity and would throw
                        // ClassCastException in any other host. The opened fragment receives the
                        // genre object itself, not an id.
                        openFragment(PlayListFragment.newInstanceFromGenre(genreList.get(position)));
                    }
                }
        );
        RecyclerViewUtils.applyScrollStyle(listView, 1);
    }
}
