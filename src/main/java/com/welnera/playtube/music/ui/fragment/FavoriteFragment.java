/*
 * Shows the videos stored in the local SQLite database as a vertical list and starts playback when
 * one is tapped. onCreateView inflates the layout and binds the views. onViewCreated opens the
 * database, fills the adapter from it and wires the click handler. onResume reloads the list from
 * the database, and onDestroy closes it. refreshList and onDestroy use dbHelper and listAdapter,
 * so they depend on onViewCreated having created them first.
 */
package com.welnera.playtube.music.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnera.playtube.R;
import com.welnera.playtube.music.streamservice.PlayBackService;
import com.welnera.playtube.music.ui.adapter.SyncListAdapter;

import java.util.ArrayList;

import unnamed.BaseBackFragment;
import unnamed.RecyclerViewUtils;
import unnamed.Video;
import unnamed.VideoDatabase;
import unnamed.VideoListAdapter;

public class FavoriteFragment extends BaseBackFragment {

    @BindView(R.id.rv_favorite_list)
    protected RecyclerView favoriteList;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    private SyncListAdapter syncAdapter;
    private VideoDatabase dbHelper;
    private VideoListAdapter listAdapter;

    /**
     * The arguments bundle is empty; it exists only so the fragment has arguments set.
     */
    public static FavoriteFragment newInstance() {
        Bundle args = new Bundle();
        FavoriteFragment fragment = new FavoriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_fragment_favorite, container, false);

        // Binding must happen before onViewCreated, which reads toolbar and favoriteList.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setTitle(getString(R.string.tab_favorite_video));
        initToolbarNav(toolbar);
        setupToolbar(toolbar);

        // setup the local database
        dbHelper = new VideoDatabase(getContext(), "db.sqlite");

        syncAdapter = new SyncListAdapter(getContext());

        // Create a new play list adapter
        listAdapter = new VideoListAdapter(getContext());
        // Set the videos from the database.
        listAdapter.setItems(dbHelper.getVideos());
        listAdapter.setMode(2);
        listAdapter.setShowNumbers(false);
        // setup anim duration
        listAdapter.setAnimationDuration(500);
        // setup the interpolator
        listAdapter.setInterpolator(new OvershootInterpolator(0.5f));
        // setup the recycler view
        favoriteList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is already filled when it is attached, so the first layout shows the stored
        // videos without waiting for onResume.
        favoriteList.setAdapter(listAdapter);
        RecyclerViewUtils.applyScrollStyle(favoriteList, 0);

        listAdapter.setOnItemClickListener(
                new VideoListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ArrayList<Video> videoList, int position) {
                        // keep only plain Video items, not subclasses
                        ArrayList<Video> videos = new ArrayList<>();
                        for (int i = 0; i < videoList.size(); i++) {
                            // The classes are compared by their string form, which is an exact
                            // match, so an instance of a subclass of Video never matches.
                            String name = videoList.get(i).getClass().toString();
                            if (name.equals(Video.class.toString())) {
                                videos.add(videoList.get(i));
                            }
                        }
                        // The filtered list and the tapped position go to the playback service
                        // under the "favorite_list" tag.
                        PlayBackService.startPlayback(getContext(), "favorite_list", videos, position);
                    }
                }
        );
    }

    @Override
    public void onResume() {
        // Reloading on every resume picks up favorites added or removed on other screens since
        // this one was last shown.
        refreshList();
        super.onResume();
    }

    public void refreshList() {
        listAdapter.setItems(dbHelper.getVideos());
        // setItems alone does not redraw; this notification makes the adapter show the reloaded
        // rows.
        listAdapter.notifyDataChanged();
    }

    @Override
    public void onDestroy() {
        // The database opened in onViewCreated is closed here, so refreshList must not run after
        // onDestroy.
        dbHelper.close();
        super.onDestroy();
    }
}
