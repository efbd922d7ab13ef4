/*
 * Exercises the personal tab end to end through MainScreen, against data seeded into db.sqlite and
 * whatever TestApi.start() sets up before each test. In the expected layout of that tab's list,
 * row 0 opens favourites, the middle rows open synced playlists, and the last row starts account
 * sign-in. signIn registers an account and its token through the AccountManager shadow, then
 * answers the picker result. After that, the tests check paging, ticking and syncing of the
 * account's playlists. Other tests cover adding, deleting and playing favourites, and what happens
 * when a token is rejected or the picker is cancelled.
 */
package com.welnera.playtube.music.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welnera.playtube.R;
import com.welnera.playtube.music.MainScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.Playlist;
import unnamed.TestApi;
import unnamed.Video;
import unnamed.VideoDatabase;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    /**
     * signIn stores every test token under this auth token type.
     */
    private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/youtube";
    /**
     * JUnit builds a new instance for each test, so each test gets its own handle. Tests seed
     * videos and playlists through it before MainScreen starts and read the stored rows back
     * afterwards.
     */
    private final VideoDatabase db = new VideoDatabase(RuntimeEnvironment.getApplication(), "db.sqlite");
    private MainScreen main;

    @Before
    public void setUp() throws Exception {
        TestApi.start();
    }

    @After
    public void tearDown() {
        // main is still null when a test fails before MainScreen.start() returns, so it is checked
        // before closing.
        if (main != null) {
            main.close();
        }
    }

    /**
     * The title is "Title " plus the id, which the favourites test matches, e.g. "Title vid050".
     */
    private static Video video(String id) {
        return new Video(id, "Title " + id, "", "", "Channel", "00:00", "2020-01-01T00:00:00Z", 0);
    }

    private static Playlist playlist(String id, String title) {
        Playlist p = new Playlist();
        p.setIdCode(id);
        p.setTitle(title);
        p.setDescription("About " + title);
        return p;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * must only ask for rows already on screen.
     */
    private String text(int listId, int position, int viewId) {
        RecyclerView list = main.view(listId);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId))
                .getText().toString();
    }

    private void signIn(String token) throws Exception {
        Account account = new Account("alice@example.com", "com.google");
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        shadowOf(accounts).addAccount(account);
        accounts.setAuthToken(account, SCOPE, token);
        main.tab(2);
        // The last row of the sync list is the one that starts sign-in, so its index is the row
        // count minus one.
        main.click(R.id.rv_sync_list, main.count(R.id.rv_sync_list) - 1);
        ShadowActivity activity = shadowOf(main.activity);
        // The account picker is the next activity started for a result; answering it with
        // RESULT_OK and the account name stands in for the user picking that account.
        ShadowActivity.IntentForResult picker = activity.getNextStartedActivityForResult();
        activity.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name));
        // Sign-in is complete once PlayListSynFragment is on top, and only then are the account's
        // playlists listed in rv_playlist_video.
        main.waitFor(() -> main.top() instanceof PlayListSynFragment);
    }

    @Test
    public void myVideosShowsFavouritesSyncedPlaylistsAndTheSyncRow() throws Exception {
        db.addVideo(video("vid001"));
        db.addVideo(video("vid002"));
        db.addPlaylist(playlist("PLuser01", "My mix 1"));
        db.addPlaylist(playlist("PLuser02", "My mix 2"));
        main = MainScreen.start();
        main.tab(2);
        assertTrue(main.top() instanceof PersonalFragment);
        // Four rows are expected: favourites at 0, the two stored playlists at 1 and 2 in
        // insertion order, and the sign-in row last. Row 0's track count "2" matches the two
        // videos added above.
        assertEquals(4, main.count(R.id.rv_sync_list));
        assertEquals("2", text(R.id.rv_sync_list, 0, R.id.view_row_playlist_number_of_track));
        assertEquals("My mix 2", text(R.id.rv_sync_list, 2, R.id.view_row_playlist_title));
        assertEquals("About My mix 2", text(R.id.rv_sync_list, 2, R.id.view_row_playlist_description));

        main.click(R.id.rv_sync_list, 0);
        assertTrue(main.top() instanceof FavoriteFragment);
        // back returns to the list so the second click lands on the playlist row rather than
        // inside FavoriteFragment.
        main.back();
        main.click(R.id.rv_sync_list, 1);
        assertTrue(main.top() instanceof PlayListFragment);
        assertEquals("My mix 1", main.title(R.id.playlist_toolbar));
    }

    @Test
    public void favouritesAreAddedListedDeletedAndPlayed() throws Exception {
        db.addVideo(video("vid050"));
        main = MainScreen.start();
        // The newest list must hold its 10 rows before row 0's option button is clicked, or no
        // view holder exists at that position.
        main.waitFor(() -> main.count(R.id.rv_newest) == 10);
        RecyclerView newest = main.view(R.id.rv_newest);
        newest.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more_option).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.add_to_favorite, 0);
        // vid060 goes straight into the database after start, yet the favourites list is still
        // expected to show it. With vid050 and the video added from the popup, that makes three
        // rows.
        db.addVideo(video("vid060"));

        main.tab(2);
        main.click(R.id.rv_sync_list, 0);
        assertTrue(main.top() instanceof FavoriteFragment);
        assertEquals(3, main.count(R.id.rv_favorite_list));
        assertEquals("Title vid050", text(R.id.rv_favorite_list, 0, R.id.tv_video_title));
        // Database index 1 is expected to be vid006, the video added from the newest list's popup.
        assertEquals("vid006", db.getVideos().get(1).getVideoId());

        RecyclerView favourites = main.view(R.id.rv_favorite_list);
        favourites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more_video_option).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete_from_favorite, 0);
        // settle lets the deletion reach both the adapter and the database before the counts are
        // compared.
        main.settle();
        assertEquals(2, main.count(R.id.rv_favorite_list));
        assertEquals(2, db.getVideos().size());

        main.click(R.id.rv_favorite_list, 1);
        Intent play = MainScreen.nextPlayback();
        // Playing from favourites is expected to name the favorite_list source and the clicked
        // position, 1, in the playback intent.
        assertEquals("favorite_list", play.getStringExtra("VIDEO_PLAYLIST"));
        assertEquals(1, play.getIntExtra("VIDEO_POS", -1));
    }

    @Test
    public void signInListsTheAccountsPlaylistsPagedAndSyncsTheTickedOnes() throws Exception {
        db.addPlaylist(playlist("PLuser03", "My mix 3"));
        main = MainScreen.start();
        signIn("token-alice");
        main.waitFor(() -> main.count(R.id.rv_playlist_video) == 10);
        RecyclerView list = main.view(R.id.rv_playlist_video);
        // Position 2 starts ticked and position 0 does not, so the stored playlist is expected to
        // appear already ticked among the account's playlists.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.view_row_playlist_check).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.view_row_playlist_check).getVisibility());

        main.click(R.id.rv_playlist_video, 0);
        main.click(R.id.rv_playlist_video, 2);
        // Each scroll to the end is expected to load one more page: 10, then 20, then 25 rows.
        main.scrollToEnd(R.id.rv_playlist_video);
        main.waitFor(() -> main.count(R.id.rv_playlist_video) == 20);
        main.scrollToEnd(R.id.rv_playlist_video);
        main.waitFor(() -> main.count(R.id.rv_playlist_video) == 25);
        // The last page reports no next token, so paging stops there.
        main.scrollToEnd(R.id.rv_playlist_video);
        // Twenty settle passes give any late page load every chance to land, so an unchanged count
        // of 25 shows that no further page was added.
        for (int i = 0; i < 20; i++) {
            main.settle();
        }
        assertEquals(25, main.count(R.id.rv_playlist_video));
        main.click(R.id.rv_playlist_video, 24);

        main.back();
        assertTrue(main.top() instanceof PersonalFragment);
        // One favourites row, two synced playlists and the sign-in row. The clicks on rows 0, 2
        // and 24 are expected to leave exactly the playlists titled My mix 1 and My mix 25.
        assertEquals(1 + 2 + 1, main.count(R.id.rv_sync_list));
        assertEquals("My mix 1", text(R.id.rv_sync_list, 1, R.id.view_row_playlist_title));
        assertEquals("My mix 25", text(R.id.rv_sync_list, 2, R.id.view_row_playlist_title));
    }

    @Test
    public void aWrongTokenOrACancelledPickerSyncsNothing() throws Exception {
        main = MainScreen.start();
        // This token is expected to be refused, so the list stays empty and the loading view must
        // end up hidden rather than left showing.
        signIn("token-expired");
        main.settle();
        assertEquals(0, main.count(R.id.rv_playlist_video));
        assertEquals(View.GONE, main.view(R.id.loading_view).getVisibility());

        main.back();
        main.click(R.id.rv_sync_list, main.count(R.id.rv_sync_list) - 1);
        ShadowActivity activity = shadowOf(main.activity);
        // Cancelling the picker passes no data, and the screen is expected to stay on
        // PersonalFragment without opening PlayListSynFragment.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        main.settle();
        assertTrue(main.top() instanceof PersonalFragment);
    }
}
