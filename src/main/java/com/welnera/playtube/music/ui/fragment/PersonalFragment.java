/*
 * Lists the locally stored playlists and runs a Google account sign-in that ends by opening
 * PlayListSynFragment with an OAuth token for the YouTube scope. A token request from the list
 * adapter starts the account picker (request 1000). Its result stores the account and starts
 * AuthTokenTask, which fetches the token on a worker thread. A non-empty token opens the sync
 * screen, and the list is reloaded from the database when that screen is destroyed. A recoverable
 * auth error launches a consent screen (request 1002), and its result comes back through
 * handleAuthResult to retry the fetch with the same account.
 */
package com.welnera.playtube.music.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.welnera.playtube.R;
import com.welnera.playtube.music.MainActivity;
import com.welnera.playtube.music.ui.adapter.SyncListAdapter;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.ErrorLogger;
import unnamed.Playlist;
import unnamed.RecyclerViewUtils;
import unnamed.VideoDatabase;

public class PersonalFragment extends BaseFragment {

    @BindView(R.id.rv_play_queue_list)
    protected RecyclerView queueView;
    @BindView(R.id.rv_sync_list)
    protected RecyclerView syncView;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * Created in onViewCreated; the token flow, the sync screen's destroy callback and
     * refreshSyncList all use it afterwards.
     */
    private SyncListAdapter syncAdapter;
    private VideoDatabase dbHelper;
    private ArrayList<Playlist> syncList;
    private ArrayList<Playlist> queueList;
    /**
     * Set when the picker returns and reused when a consent result triggers another token fetch.
     */
    private String authAccount;

    public static PersonalFragment newInstance() {
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_fragment_personal, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle(getString(R.string.tab_my_video));
        // setup the local database
        dbHelper = new VideoDatabase(getContext(), "db.sqlite");

        queueList = new ArrayList<>();

        // setup sync list adapter
        syncAdapter = new SyncListAdapter(getContext());
        // The list shows the playlists already in the database before any sign-in.
        syncAdapter.setItems(dbHelper.getPlaylists());

        syncAdapter.setTokenListener(new SyncListAdapter.TokenListener() {
            @Override
            public void onTokenReceived(final String token) {
                // Every token request starts the account picker; the token passed in is not
                // forwarded.
                pickAccount();
            }
        });
        syncAdapter.setEditable(false);
        syncAdapter.setShowHeader(false);

        syncView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        RecyclerViewUtils.applyScrollStyle(syncView, 0);
        syncView.setAdapter(syncAdapter);
        syncView.setHasFixedSize(true);
        // With nested scrolling disabled, this list does not hand scroll events to a scrolling
        // parent.
        syncView.setNestedScrollingEnabled(false);
        setupToolbar(toolbar);

        syncAdapter.setOnItemClickListener(
                new SyncListAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(ArrayList<Playlist> playlists, int position) {
                        ((MainActivity) getActivity()).showAdIfDue();
                        // The playlist screen is opened from the tapped entry's id code and title;
                        // the same showAdIfDue call is made first, as on the favorite click.
                        openFragment(PlayListFragment.newInstance(playlists.get(position).getIdCode(), playlists.get(position).getTitle()));
                    }
                }
        );

        syncAdapter.setOnFavoriteClickListener(
                new SyncListAdapter.FavoriteClickListener() {
                    @Override
                    public void onFavoriteClick() {
                        ((MainActivity) getActivity()).showAdIfDue();
                        openFragment(FavoriteFragment.newInstance());
                    }
                }
        );
    }

    private void pickAccount() {
        Intent intent = AccountPicker.newChooseAccountIntent(
                null, null, new String[]{"com.google"}, false, null, null, null, null);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker result (1000) is handled and also passed to super; the consent results (1001,
        // 1002) are consumed here without reaching super.
        if (requestCode == 1000)  {
            if (resultCode == Activity.RESULT_OK) {
                // "authAccount" is the picker's extra holding the chosen account name.
                authAccount = data.getStringExtra("authAccount");
                // The "oauth2:" prefix followed by a scope URL is the scope format GoogleAuthUtil
                // expects for an OAuth2 access token.
                fetchToken(authAccount, "oauth2:" + "https://www.googleapis.com/auth/youtube");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "You must pick an account", Toast.LENGTH_SHORT).show();
            }
            super.onActivityResult(requestCode, resultCode, data);
            return;
        } if (requestCode == 1001 || requestCode == 1002) {
            handleAuthResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleAuthResult(int resultCode, Intent data) {
        // A missing data intent counts as an unknown error even when the result code is OK.
        if (data == null) {
            Toast.makeText(getActivity(), getString(R.string.youtube_error_unknown), Toast.LENGTH_SHORT).show();
        } else if (resultCode == Activity.RESULT_OK) {
            // The retry reuses the account chosen earlier, which is needed now that the user has
            // granted access.
            fetchToken(authAccount, "oauth2:" + "https://www.googleapis.com/auth/youtube");
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(getActivity(), getString(R.string.youtube_error_reject), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.youtube_error_unknown), Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchToken(String account, String scope) {
        // An AsyncTask can execute only once, so each fetch builds a new task.
        final AuthTokenTask authTokenTask = new AuthTokenTask(account, scope);
        authTokenTask.execute();
    }

    /**
     * As an inner class, the task keeps a reference to this fragment and uses its dbHelper,
     * syncAdapter and openFragment when it finishes.
     */
    class AuthTokenTask extends AsyncTask<Void, Void, String> {

        protected String accountName, scope;

        AuthTokenTask(String account, String scope) {
            this.scope = scope;
            accountName = account;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a worker thread; GoogleAuthUtil.getToken blocks and must not be called on
            // the main thread.
            return requestToken(params);
        }

        @Override
        protected void onPostExecute(String accessToken) {
            // Runs on the UI thread, so it may open a fragment directly.
            openSyncPlaylist(accessToken);
        }

        protected String requestToken(Void... requests) {
            try {
                return requestAuthToken();
            } catch (IOException networkError) {
                // A network failure is logged and yields null, which openSyncPlaylist treats the
                // same as no token.
                ErrorLogger.log(networkError);
            }
            return null;
        }

        protected void openSyncPlaylist(final String accessToken) {
            // A null token comes from a network error, and an empty one from an auth error; in
            // both cases nothing opens. The consent-screen path retries on its own later.
            if (accessToken != null && !accessToken.isEmpty()) {
                final PlayListSynFragment fragment = PlayListSynFragment.newInstance(accessToken);
                fragment.setDestroyListener(
                        new PlayListSynFragment.OnDestroyListener() {
                            @Override
                            public void onDestroyed() {
                                // The destroy callback reloads the playlists the sync screen may
                                // have saved, so the list shows them once that screen closes.
                                syncList = dbHelper.getPlaylists();
                                syncAdapter.setItems(syncList);
                                syncAdapter.setShowHeader(false);
                                syncAdapter.notifyDataChanged();
                            }
                        }
                );
                openFragment(fragment);
            }
        }

        private String requestAuthToken() throws IOException {
            String token = "";
            try {
                // The call blocks until the token service answers.
                token = GoogleAuthUtil.getToken(context, accountName, scope);
            } catch (UserRecoverableAuthException userRecoverableException) {
                // The token stays empty, so this attempt opens nothing; the consent result later
                // triggers a new fetch through request 1002.
                showAuthError(userRecoverableException);
            } catch (GoogleAuthException fatalException) {
            }
            return token;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refreshSyncList() {
        // This reloads the playlists from the database; it is public and relies on onViewCreated
        // having created dbHelper and syncAdapter.
        syncAdapter.setItems(dbHelper.getPlaylists());
        syncAdapter.notifyDataChanged();
    }

    @Override
    public void onDestroy() {
        // The database is closed before the fragment is torn down, so neither the task callback
        // nor refreshSyncList may use it after this.
        dbHelper.close();
        super.onDestroy();
    }

    public void showAuthError(final Exception e) {
        // The error comes from the task's worker thread, and dialogs or activity starts must
        // happen on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // GooglePlayServicesAvailabilityException is a subclass of
                // UserRecoverableAuthException, so it has to be tested first or the generic branch
                // would take it.
                if (e instanceof GooglePlayServicesAvailabilityException) {
                    // The Google Play services APK is old, disabled, or not present.
                    // Show a dialog created by Google Play services that allows
                    // the user to update the APK
                    int statusCode = ((GooglePlayServicesAvailabilityException)e)
                            .getConnectionStatusCode();
                    Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode,
                            getActivity(),
                            1002);
                    dialog.show();
                } else if (e instanceof UserRecoverableAuthException) {
                    // Unable to authenticate, such as when the user has not yet granted
                    // the app access to the account, but the user can fix this.
                    // Forward the user to an activity in Google Play services.
                    Intent intent = ((UserRecoverableAuthException)e).getIntent();
                    // Started from the fragment, so the consent result returns to this fragment's
                    // onActivityResult with 1002, which calls handleAuthResult.
                    startActivityForResult(intent, 1002);
                }
            }
        });
    }
}
