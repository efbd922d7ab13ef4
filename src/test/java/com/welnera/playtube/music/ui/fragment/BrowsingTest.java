package com.welnera.playtube.music.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.widget.SegmentMenu;
import com.welnera.playtube.music.MainScreen;
import com.welnera.playtube.music.ui.tab.TabSearch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import apistub.ApiStandIn;
import okhttp3.HttpUrl;
import unnamed.TestApi;
import unnamed.Video;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    /**
     * These are the seven Explore rows, and exploreLoaded needs exactly 10 items in each of them.
     * The reload test checks every row except the last, rv_active, because that row's data is
     * removed there.
     */
    private static final int[] EXPLORE_ROWS = {R.id.rv_top_region, R.id.rv_newest, R.id.rv_top_region_brazil,
            R.id.rv_top_region_korean, R.id.rv_top_region_uk, R.id.rv_top_region_india, R.id.rv_active};
    /**
     * The default locale is captured when the test instance is built, so the test that switches to
     * Vietnamese cannot leak its locale into later tests.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        TestApi.start();
    }

    /**
     * Each test assigns this field; a test that closes the screen itself sets it to null so that
     * tearDown does not close it again.
     */
    private MainScreen main;

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        if (main != null) {
            main.close();
        }
    }

    private static ArrayList<Video> queue(Intent play) {
        return play.getParcelableArrayListExtra("VIDEO_LIST");
    }

    /** Points the app at a loopback port. */
    private static void pointApiAt(ServerSocket socket) {
        // Only the port is taken from the socket, so whether anything answers there depends on the
        // caller.
        System.setProperty("playtube.api.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
    }

    /** Points the app at a loopback port where nothing listens. */
    private static void apiDown() throws Exception {
        // Port 0 lets the system choose a free port, and try-with-resources closes it again, so
        // requests to that port are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            pointApiAt(socket);
        }
    }

    private static void tapSegment(MainScreen main, int index) throws Exception {
        SegmentMenu menu = main.view(R.id.sm_trending_list);
        // The x position is the centre of segment index in a menu of two equal halves: for a width
        // of 400, index 0 gives 100 and index 1 gives 300; y = 5 stays near the top edge.
        float x = menu.getWidth() * (index * 2 + 1) / 4f;
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        main.settle();
    }

    /** Opens a row's screen while the API is down; its first page is asked again only after a pause. */
    private void opensWithoutNetworkAndAsksAgainOnlyAfterAPause(int listId, int position, int screenList)
            throws Exception {
        // Twenty settle rounds with only one recorded call show the screen does not retry at once;
        // after the API is restarted the list fills only through a later retry.
        apiDown();
        List<HttpUrl> calls = TestApi.recordCalls();
        main.click(listId, position);
        for (int i = 0; i < 20; i++) {
            main.settle();
        }
        // Exactly one request must have been made during the twenty rounds.
        assertEquals(1, calls.size());
        TestApi.start();
        main.waitFor(() -> main.count(screenList) > 0);
    }

    private void exploreLoaded() throws Exception {
        main.waitFor(() -> {
            for (int row : EXPLORE_ROWS) {
                if (main.count(row) != 10) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void exploreShowsGenresAndSevenRowsAndOpensThem() throws Exception {
        // The calls are recorded from before the screen starts, so every request made by Explore
        // is checked below.
        List<HttpUrl> calls = TestApi.recordCalls();
        main = MainScreen.start();
        exploreLoaded();
        for (HttpUrl call : calls) {
            // Each request must carry a regionCode of two upper-case letters, whatever the device
            // locale.
            assertTrue(call.toString(), call.queryParameter("regionCode").matches("[A-Z]{2}"));
        }
        assertEquals(6, main.count(R.id.rv_genres_list));
        assertEquals(View.VISIBLE, main.view(R.id.content_view_layout).getVisibility());
        // Once the rows are loaded, the loading view no longer draws its arc.
        assertFalse(main.drawsArc(R.id.loading_view));

        main.click(R.id.rv_top_region_uk, 1);
        // The playback intent carries the row's playlist id, the tapped position and all 10 items
        // of the row as its queue.
        Intent play = MainScreen.nextPlayback();
        assertEquals("PLtopuk", play.getStringExtra("VIDEO_PLAYLIST"));
        assertEquals(1, play.getIntExtra("VIDEO_POS", -1));
        assertEquals(10, queue(play).size());

        main.view(R.id.tv_more_top_region_korean).performClick();
        main.settle();
        assertTrue(main.top() instanceof PlayListFragment);
        assertEquals("Top Korea", main.title(R.id.playlist_toolbar));
        // Back must pop the playlist screen before the genre row is tapped.
        main.back();

        main.click(R.id.rv_genres_list, 1);
        assertTrue(main.top() instanceof PlayListFragment);
        assertEquals("Rock", main.title(R.id.playlist_toolbar));
    }

    @Test
    public void genreGridShowsTheGenresInTwoColumnsAndOpensOne() throws Exception {
        main = MainScreen.start();
        main.view(R.id.tv_more_genres).performClick();
        main.settle();
        assertTrue(main.top() instanceof GenreFragment);
        assertEquals(6, main.count(R.id.rv_channel_playlist));
        RecyclerView grid = main.view(R.id.rv_channel_playlist);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        main.click(R.id.rv_channel_playlist, 2);
        assertEquals("Hip Hop", main.title(R.id.playlist_toolbar));
    }

    @Test
    public void playlistPagesPlaysAndGoesBack() throws Exception {
        main = MainScreen.start();
        main.click(R.id.rv_genres_list, 0);
        // The first page holds 25 videos; scrolling to the end loads the next page for a total of
        // 30, so the genre playlist has 30 videos.
        main.waitFor(() -> main.count(R.id.rv_playlist_video) == 25);
        main.scrollToEnd(R.id.rv_playlist_video);
        main.waitFor(() -> main.count(R.id.rv_playlist_video) == 30);

        main.click(R.id.rv_playlist_video, 3);
        Intent play = MainScreen.nextPlayback();
        assertEquals("PLgenrepop", play.getStringExtra("VIDEO_PLAYLIST"));
        assertEquals(3, play.getIntExtra("VIDEO_POS", -1));
        // The queue holds every loaded video, both pages, not just the first page.
        assertEquals(30, queue(play).size());

        main.navigateUp(R.id.playlist_toolbar);
        // Navigate-up returns to Explore, not to a blank screen.
        assertTrue(main.top() instanceof ExplorerFragment);
    }

    @Test
    public void anOpenedScreenCoversTheOneBelowAndBackShowsItAgain() throws Exception {
        main = MainScreen.start();
        main.tab(1);
        // showing() lists the visible fragments, so each assertion also proves the screen below is
        // hidden.
        assertEquals(Arrays.asList(TrendingFragment.class), main.showing());
        main.menu(R.id.trending_toolbar, R.id.action_search);
        assertEquals(Arrays.asList(TabSearch.class), main.showing());
        main.back();
        assertEquals(Arrays.asList(TrendingFragment.class), main.showing());

        main.tab(0);
        assertEquals(Arrays.asList(ExplorerFragment.class), main.showing());
        main.view(R.id.tv_more_genres).performClick();
        main.settle();
        assertEquals(Arrays.asList(GenreFragment.class), main.showing());
        main.click(R.id.rv_channel_playlist, 0);
        assertEquals(Arrays.asList(PlayListFragment.class), main.showing());
        main.back();
        assertEquals(Arrays.asList(GenreFragment.class), main.showing());
        // After backing out of the genre grid, switching tabs must still show only Trending.
        main.back();
        main.tab(1);
        assertEquals(Arrays.asList(TrendingFragment.class), main.showing());
    }

    @Test
    public void aMainScreenOpenedAgainGetsTabsOfItsOwn() throws Exception {
        main = MainScreen.start();
        main.tab(1);
        main.waitFor(() -> main.count(R.id.lv_discovery_list) == 25);
        main.close();
        main = MainScreen.start();
        main.tab(1);
        main.waitFor(() -> main.count(R.id.lv_discovery_list) == 25);
    }

    @Test
    public void trendingListsNumberedPagesAndTheGenrePlaylists() throws Exception {
        main = MainScreen.start();
        main.tab(1);
        assertTrue(main.top() instanceof TrendingFragment);
        main.waitFor(() -> main.count(R.id.lv_discovery_list) == 25);
        RecyclerView list = main.view(R.id.lv_discovery_list);
        // Chart positions are zero-padded to two digits, so the first row reads "01".
        assertEquals("01", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.chart_position)).getText().toString());
        main.scrollToEnd(R.id.lv_discovery_list);
        main.waitFor(() -> main.count(R.id.lv_discovery_list) == 50);
        main.click(R.id.lv_discovery_list, 0);
        assertEquals("PLtrending", MainScreen.nextPlayback().getStringExtra("VIDEO_PLAYLIST"));

        // The second segment replaces the chart with the six genre playlists, and position 4 opens
        // "Jazz hits".
        tapSegment(main, 1);
        assertEquals(6, main.count(R.id.lv_discovery_list));
        main.click(R.id.lv_discovery_list, 4);
        assertEquals("Jazz hits", main.title(R.id.playlist_toolbar));
    }

    @Test
    public void vietnameseTrendingListsChannelsAndAChannelPagesItsVideos() throws Exception {
        // Under a Vietnamese locale the second segment lists channels instead of playlists;
        // tearDown restores the locale.
        Locale.setDefault(new Locale("vi", "VN"));
        main = MainScreen.start();
        main.tab(1);
        tapSegment(main, 1);
        assertEquals(6, main.count(R.id.lv_discovery_list));
        main.click(R.id.lv_discovery_list, 0);
        assertTrue(main.top() instanceof ChannelFragment);
        assertEquals("Aurora Lane", main.title(R.id.channel_toolbar));
        main.waitFor(() -> main.count(R.id.rv_channel_video) == 25);
        main.scrollToEnd(R.id.rv_channel_video);
        main.waitFor(() -> main.count(R.id.rv_channel_video) == 30);
        // Position 26 is on the second page; the playback intent names "channel_list" and carries
        // all 30 loaded videos.
        main.click(R.id.rv_channel_video, 26);
        Intent play = MainScreen.nextPlayback();
        assertEquals("channel_list", play.getStringExtra("VIDEO_PLAYLIST"));
        assertEquals(30, queue(play).size());

        main.back();
        // The second channel is opened while the API is down, and the retry after a pause fills
        // its video list.
        opensWithoutNetworkAndAsksAgainOnlyAfterAPause(R.id.lv_discovery_list, 1, R.id.rv_channel_video);

        // A rotation makes the channel screen again, with its channel.
        String title = main.title(R.id.channel_toolbar).toString();
        // recreate returns a new MainScreen for the rebuilt activity, which must restore the same
        // channel title and load its videos again.
        main = main.recreate();
        assertEquals(title, main.title(R.id.channel_toolbar));
        main.waitFor(() -> main.count(R.id.rv_channel_video) > 0);
    }

    @Test
    public void searchListsMatchingVideosPagedAndPlaysThem() throws Exception {
        main = MainScreen.start();
        main.tab(1);
        main.menu(R.id.trending_toolbar, R.id.action_search);
        assertTrue(main.top() instanceof TabSearch);
        EditText query = main.view(R.id.et_search_query);
        // A query of only spaces must not produce results.
        query.setText("   ");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        main.settle();
        assertEquals(0, main.count(R.id.rv_search_results));

        query.setText("recorded");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A matching query loads 25 results; scrolling to the end adds a second page of 25 for 50
        // in all.
        main.waitFor(() -> main.count(R.id.rv_search_results) == 25);
        main.scrollToEnd(R.id.rv_search_results);
        main.waitFor(() -> main.count(R.id.rv_search_results) == 50);

        query.setText("paper meadow");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A two-word query narrows the results to the single video whose title starts with it.
        main.waitFor(() -> main.count(R.id.rv_search_results) == 1);
        main.click(R.id.rv_search_results, 0);
        assertTrue(queue(MainScreen.nextPlayback()).get(0).getTitle().startsWith("Paper Meadow"));
    }

    @Test
    public void feedbackSendsAMailThroughTheChooserOrCancels() throws Exception {
        main = MainScreen.start();
        main.tab(1);
        main.menu(R.id.trending_toolbar, R.id.action_send_feedback);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel closes the dialog without starting any activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        main.settle();
        assertTrue(!dialog.isShowing());
        assertNull(shadowOf(main.activity).getNextStartedActivity());

        main.menu(R.id.trending_toolbar, R.id.action_send_feedback);
        // The positive button starts a chooser that wraps a mail intent; the checks cover its
        // recipient, its subject and a body line with the app name and version.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        main.settle();
        Intent chooser = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("PlayTube 1.0\n"));
    }

    @Test
    public void failuresTakeThePathsTheCodeGivesThem() throws Exception {
        // Explore spins while its requests get no answer, and retries everything while its last
        // request fails.
        ServerSocket silent = new ServerSocket(0);
        pointApiAt(silent);
        main = MainScreen.start();
        assertTrue(main.drawsArc(R.id.loading_view));
        // Closing the silent socket and pointing the API at a refused port makes every pending and
        // new request fail, so rv_active stays empty through twenty settles.
        apiDown();
        silent.close();
        for (int i = 0; i < 20; i++) {
            main.settle();
        }
        assertEquals(0, main.count(R.id.rv_active));
        // With the API back, a later full retry must fill every row, genres included.
        TestApi.start();
        exploreLoaded();
        assertEquals(6, main.count(R.id.rv_genres_list));

        // A failed next page of a playlist removes its loading row.
        main.click(R.id.rv_genres_list, 0);
        main.waitFor(() -> main.count(R.id.rv_playlist_video) == 25);
        apiDown();
        main.scrollToEnd(R.id.rv_playlist_video);
        // While the next page fails, the list may show at most 25 items plus one loading row (26),
        // and the failure removes that loading row.
        for (int i = 0; i < 20; i++) {
            main.settle();
            assertTrue(main.count(R.id.rv_playlist_video) <= 26);
        }
        TestApi.start();
        main.waitFor(() -> main.count(R.id.rv_playlist_video) == 30);
        main.back();

        opensWithoutNetworkAndAsksAgainOnlyAfterAPause(R.id.rv_genres_list, 1, R.id.rv_playlist_video);
        main.back();

        // Trending without network shows its error panel; Retry hides it and loads the list.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        apiDown();
        main.tab(1);
        assertEquals(View.VISIBLE, main.view(R.id.ly_internet_error).getVisibility());
        TestApi.start();
        main.view(R.id.retry_connect).performClick();
        main.waitFor(() -> main.count(R.id.lv_discovery_list) == 25);
        assertEquals(View.GONE, main.view(R.id.ly_internet_error).getVisibility());
    }

    @Test
    public void exploreReloadsAfterAPauseWhenItsLastRowFailsAndKeepsOneCopyOfEachRow() throws Exception {
        // The catalogue is copied without the PLtopworld playlist, so exactly one Explore row
        // fails every time.
        JsonObject catalogue = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(ApiStandIn.CATALOGUE)),
                StandardCharsets.UTF_8), JsonObject.class);
        JsonArray playlists = catalogue.getAsJsonArray("playlists");
        // The loop runs backwards so that removing an entry does not shift the indices still to be
        // visited.
        for (int i = playlists.size() - 1; i >= 0; i--) {
            if ("PLtopworld".equals(playlists.get(i).getAsJsonObject().get("id").getAsString())) {
                playlists.remove(i);
            }
        }
        Path noWorld = Files.createTempFile("catalogue", ".json");
        Files.write(noWorld, catalogue.toString().getBytes(StandardCharsets.UTF_8));
        ApiStandIn api = ApiStandIn.start(noWorld.toString(), 0);
        System.setProperty("playtube.api.url", api.getBaseUrl());
        try {
            List<HttpUrl> calls = TestApi.recordCalls();
            main = MainScreen.start();
            // The first load makes seven requests, one per row; no further call during twenty
            // settles shows the reload waits for a pause.
            main.waitFor(() -> calls.size() == 7);
            for (int i = 0; i < 20; i++) {
                main.settle();
            }
            assertEquals(7, calls.size());
            // The reload after the pause repeats all seven requests, 14 in total, yet each working
            // row still holds exactly 10 items, not a second copy.
            main.waitFor(() -> calls.size() >= 14);
            main.settle();
            for (int i = 0; i < EXPLORE_ROWS.length - 1; i++) {
                assertEquals(10, main.count(EXPLORE_ROWS[i]));
            }

            // A reload that falls due after the screen has gone does nothing.
            main.close();
            main = null;
            // These two hundred waits give any scheduled reload time to fire; the count staying at
            // 14 shows that a reload after close makes no request.
            for (int i = 0; i < 200; i++) {
                TestApi.waitFor(() -> true);
            }
            assertEquals(14, calls.size());
        } finally {
            api.stop();
        }
    }

    @Test
    public void trendingReadsTodaysCachedChart() throws Exception {
        // A chart file in the app's external folder, together with a "day_load" preference set to
        // today's date in yyyyMMdd form, makes Trending use the cache, so the loading view is gone
        // at once.
        File dir = new File(Environment.getExternalStorageDirectory(), "streamtube");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "top_en.json"))) {
            out.write(("[{\"videoId\":\"vid001\",\"title\":\"t\",\"description\":\"d\",\"thumbnails1\":\"u\","
                    + "\"channelTitle\":\"c\",\"publishedAt\":\"p\"}]").getBytes("UTF-8"));
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTING_PRES", 0).edit()
                .putString("day_load", new SimpleDateFormat("yyyyMMdd").format(new Date())).commit();
        main = MainScreen.start();
        main.tab(1);
        assertEquals(View.GONE, main.view(R.id.loading_view).getVisibility());
    }
}
