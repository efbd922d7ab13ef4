/*
 * Drives PlayBackService end to end under Robolectric. Intents the app starts pile up in the
 * shadow application, and deliver hands them to one ServiceController, routing YoutubeLinkService
 * requests through their own service first. Page events come from calling the player's JavaScript
 * bridge directly. Outcomes are read back from the last URL loaded into the player WebView, the
 * notification with id 101, the windows the window manager holds, and the queue and suggestion
 * lists of the player info view. PlayBackService keeps its views and flags in static fields, so
 * setUp resets the flags and tearDown destroys a service still holding a player.
 */
package com.welnera.playtube.music.streamservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnera.playtube.R;
import com.welnera.playtube.music.FullScreenPlayerActivity;
import com.welnera.playtube.music.eventcustom.YoutubeLink;
import com.welnera.playtube.music.ui.player.PlayerInfoView;
import com.welnera.playtube.music.ui.player.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import unnamed.TestApi;
import unnamed.TestUi;
import unnamed.Video;
import unnamed.VideoDatabase;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * Prefix of every action the service takes; send appends the suffix, as in ACTION + "CLOSE".
     */
    private static final String ACTION = "com.welnera.playtube.music.service.action.";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created by deliver when the first playback intent arrives, and reused while the player view
     * exists.
     */
    private ServiceController<PlayBackService> service;

    @Before
    public void setUp() throws Exception {
        TestApi.start();
        // Static flags outlive a test, so each test starts with full screen and save energy off.
        PlayBackService.isFullScreen = false;
        PlayBackService.isSaveEnergy = false;
    }

    @After
    public void tearDown() {
        // A player view that is still set means a player is open; destroying the service here
        // keeps it from reaching the next test.
        if (PlayBackService.playerView != null) {
            service.destroy();
        }
    }

    /**
     * Each id yields a Video titled "Title <id>", so playing vid032 puts "Title vid032" in the
     * notification.
     */
    private static ArrayList<Video> videos(String... ids) {
        ArrayList<Video> list = new ArrayList<>();
        for (String id : ids) {
            list.add(new Video(id, "Title " + id, "About " + id, "", "Channel", "00:00", "2020-01-01T00:00:00Z", 0));
        }
        return list;
    }

    /** Hands the intents the app started to the service, as Android does. */
    private void deliver() throws Exception {
        Intent intent;
        // Drains the shadow's queue of started services; intents started while one is being
        // handled are picked up by the same loop.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // A link request runs in its own YoutubeLinkService, which starts playback in turn.
            // The wait holds until that next start is queued, and the loop then delivers it.
            if (YoutubeLinkService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(YoutubeLinkService.class, intent).create().startCommand(0, 1);
                TestApi.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
                continue;
            }
            // A new controller is built on the first intent, and again after the player view is
            // gone, as the system creates a fresh service once the old one has stopped.
            if (service == null || PlayBackService.playerView == null) {
                service = Robolectric.buildService(PlayBackService.class, intent).create();
                TestUi.markRunning(PlayBackService.class);
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        TestApi.waitFor(() -> true);
    }

    private void send(String action) throws Exception {
        app.startService(new Intent(app, PlayBackService.class).setAction(ACTION + action));
        deliver();
    }

    private void play(String playlist, int position, String... ids) throws Exception {
        // position picks the video to play: position 1 of vid031, vid032, vid033 plays vid032.
        PlayBackService.startPlayback(app, playlist, videos(ids), position);
        deliver();
    }

    private PlayerView.Bridge page() {
        // The object the service registered as the page's JavaScript interface under
        // PlayerView.BRIDGE. Tests call its methods as the player page would.
        return (PlayerView.Bridge) shadowOf(PlayBackService.playerView).getJavascriptInterface(PlayerView.BRIDGE);
    }

    private void pageSays(Runnable event) throws Exception {
        event.run();
        TestApi.waitFor(() -> true);
    }

    private String cued() {
        String url = shadowOf(PlayBackService.playerView).getLastLoadedUrl();
        // The id sits between cueVideo(' (10 characters) and the first ', that follows. For a URL
        // holding cueVideo('vid002', it returns vid002.
        return url.substring(url.indexOf("cueVideo('") + 10, url.indexOf("',"));
    }

    private String notificationTitle() {
        // Id 101 is the player's notification. Its RemoteViews are inflated into a throwaway
        // parent to read the title text.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(101);
        View content = posted.contentView.apply(app, new FrameLayout(app));
        return ((TextView) content.findViewById(R.id.player_notification_title)).getText().toString();
    }

    private View control(int id) {
        return PlayBackService.playerControlView.findViewById(id);
    }

    private void click(int id) throws Exception {
        control(id).performClick();
        TestApi.waitFor(() -> true);
    }

    private List<View> windows() {
        // The views currently added through the window manager; an open player holds two, the
        // player root and the trash view.
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private PlayerInfoView info() {
        return PlayBackService.playerRootView.findViewById(R.id.view_player_bottom_info);
    }

    private void tapCover() throws Exception {
        // Down and up at the same instant and spot make a tap, not a drag.
        View cover = PlayBackService.playerRootView.findViewById(R.id.cover_video_view);
        long now = SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        TestApi.waitFor(() -> true);
    }

    private boolean expanded() {
        // An expanded player hides its cover view; any other visibility counts as collapsed.
        return PlayBackService.playerRootView.findViewById(R.id.cover_video_view).getVisibility() == View.GONE;
    }

    private View row(RecyclerView list, int position) {
        // Lays the list out at 480 by 2000 so its rows are bound, because the holder lookup finds
        // only rows that layout created.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void clickRow(RecyclerView list, int position) throws Exception {
        row(list, position).performClick();
        TestApi.waitFor(() -> true);
    }

    @Test
    public void playAListShowsTheWindowsTheQueueAndRelatedVideos() throws Exception {
        play("PLtopuk", 1, "vid031", "vid032", "vid033");
        // Playing opens the player and trash windows and puts the service in the foreground, with
        // the chosen video's title in the notification.
        assertEquals(2, windows().size());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertEquals("Title vid032", notificationTitle());
        // The queue adapter holds one row more than the queue, so three videos count as 4 - 1.
        assertEquals(3, info().getQueueList().getAdapter().getItemCount() - 1);

        // Once the page reports ready, the current video is cued.
        pageSays(page()::onReady);
        assertEquals("vid032", cued());

        // Page 1 of the info view lists related videos; the test waits until ten are shown.
        info().setCurrentItem(1);
        TestApi.waitFor(() -> info().getSuggestList().getAdapter().getItemCount() == 10);
    }

    @Test
    public void nextPreviousAndTheEndOfAVideoFollowTheRepeatMode() throws Exception {
        play("PLtopuk", 0, "vid001", "vid002", "vid003");
        pageSays(page()::onReady);
        // Previous from the first video wraps to the last, and next from the last wraps back to
        // the first.
        click(R.id.player_control_previous);
        assertEquals("vid003", cued());
        click(R.id.player_control_next);
        assertEquals("vid001", cued());
        click(R.id.player_control_next);
        assertEquals("vid002", cued());
        assertEquals("Title vid002", notificationTitle());

        // Repeat 0 → 1 → 2 → 0, each with its icon and tint.
        ImageView repeat = (ImageView) control(R.id.player_control_repeat);
        // From mode 0, one click shows the repeat-one icon. A second click shows the repeat-all
        // icon tinted with colorPrimary.
        click(R.id.player_control_repeat);
        assertEquals(R.drawable.ic_repeat_one_white_24dp, shadowOf(repeat.getDrawable()).getCreatedFromResId());
        click(R.id.player_control_repeat);
        assertEquals(R.drawable.ic_repeat_white_24dp, shadowOf(repeat.getDrawable()).getCreatedFromResId());
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(app, R.color.colorPrimary),
                android.graphics.PorterDuff.Mode.SRC_ATOP), repeat.getColorFilter());

        // Repeat 2 wraps from the last video to the first when a video ends.
        click(R.id.player_control_next);
        // State 0 is the YouTube player's ended state. At vid003 with repeat mode 2, the service
        // cues vid001.
        pageSays(() -> page().onStateChange(0));
        assertEquals("vid001", cued());

        TextView shuffle = (TextView) control(R.id.player_control_shuffle);
        // Shuffle toggles, shown by its text colour: colorPrimary when on, c_antique_white when
        // off.
        click(R.id.player_control_shuffle);
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), shuffle.getCurrentTextColor());
        click(R.id.player_control_shuffle);
        assertEquals(ContextCompat.getColor(app, R.color.c_antique_white), shuffle.getCurrentTextColor());

        // Tapping queue row 2 plays the third video.
        clickRow(info().getQueueList(), 2);
        assertEquals("vid003", cued());

        info().setCurrentItem(1);
        TestApi.waitFor(() -> info().getSuggestList().getAdapter().getItemCount() > 1);
        // Tapping a related video appends it to the queue, growing it from 3 to 4, and cues it.
        clickRow(info().getSuggestList(), 2);
        assertEquals(4, info().getQueueList().getAdapter().getItemCount() - 1);
        assertEquals("vid004", cued());
    }

    @Test
    public void repeatModesAtTheLastVideo() throws Exception {
        play("PLtopuk", 1, "vid001", "vid002");
        pageSays(page()::onReady);
        assertEquals("vid002", cued());
        // Mode 0 at the last video asks the player to play on.
        pageSays(() -> page().onStateChange(0));
        assertTrue(shadowOf(PlayBackService.playerView).getLastLoadedUrl().contains("playVideo()"));
        // Mode 1 pauses.
        click(R.id.player_control_repeat);
        pageSays(() -> page().onStateChange(0));
        assertTrue(shadowOf(PlayBackService.playerView).getLastLoadedUrl().contains("pauseVideo()"));
    }

    @Test
    public void theWindowExpandsCollapsesSavesEnergyAndCloses() throws Exception {
        play("PLtopuk", 0, "vid001", "vid002");
        // Before the page is ready, a tap only shows the please-wait toast and the player stays
        // collapsed.
        tapCover();
        assertFalse(expanded());
        assertEquals(app.getString(R.string.please_wait_player), ShadowToast.getTextOfLatestToast());

        pageSays(page()::onReady);
        tapCover();
        assertTrue(expanded());
        assertEquals(View.VISIBLE, control(R.id.player_control_panel).getVisibility());
        assertEquals(View.VISIBLE, info().getVisibility());
        // The current video's row gets a colour background; other rows do not.
        assertTrue(row(info().getQueueList(), 0).getBackground() instanceof ColorDrawable);
        assertFalse(row(info().getQueueList(), 1).getBackground() instanceof ColorDrawable);
        // The window takes back itself, so nothing behind it handles the key too.
        assertTrue(PlayBackService.playerRootView.dispatchKeyEvent(new android.view.KeyEvent(
                android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK)));
        // deliver runs whatever the key started, after which the player is collapsed.
        deliver();
        assertFalse(expanded());
        tapCover();
        // The control panel's back button collapses the player as well.
        click(R.id.player_control_back);
        assertFalse(expanded());

        // Save energy hides the info view, and a second click shows it again.
        click(R.id.player_control_save_energy);
        assertEquals(View.GONE, info().getVisibility());
        click(R.id.player_control_save_energy);
        assertEquals(View.VISIBLE, info().getVisibility());

        // One click each moves repeat to 1 and shuffle to on. Closing stops the service and leaves
        // both values in SETTING_PRES.
        click(R.id.player_control_repeat);
        click(R.id.player_control_shuffle);
        click(R.id.player_control_close);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(1, app.getSharedPreferences("SETTING_PRES", 0).getInt("SETTING_PLAYER_QUEUE", -1));
        assertEquals(1, app.getSharedPreferences("SETTING_PRES", 0).getInt("SETTING_PLAYER_SHUFF", -1));
    }

    @Test
    public void draggingOntoTheTrashOrTheNotificationsCloseStopsThePlayer() throws Exception {
        play("PLtopuk", 0, "vid001");
        View cover = PlayBackService.playerRootView.findViewById(R.id.cover_video_view);
        long now = SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A drag from the top of the cover down to y = 5000, far below it, drops the player onto
        // the trash.
        cover.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_MOVE, 5, 5000, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, 5, 5000, 0));
        // Robolectric's SystemClock.sleep advances the clock, letting the delayed stop after the
        // drop run.
        SystemClock.sleep(300);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Destroying the stopped service removes both windows.
        service.destroy();
        assertEquals(0, windows().size());

        play("PLtopuk", 0, "vid001");
        // Clicking the close button in the notification's inflated RemoteViews fires its pending
        // intent. Robolectric queues that intent as a started service for deliver.
        shadowOf(PlayBackService.class.cast(service.get())).getLastForegroundNotification().contentView
                .apply(app, new FrameLayout(app)).findViewById(R.id.player_notification_close).performClick();
        deliver();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void thePlayerMenuAddsToFavouritesAndShares() throws Exception {
        play("PLtopuk", 0, "vid001");
        click(R.id.player_control_option);
        // The popup menu item saves the playing video to db.sqlite, where VideoDatabase reads it
        // back first.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.add_play_video_to_favorite, 0);
        assertEquals("vid001", new VideoDatabase(app, "db.sqlite").getVideos().get(0).getVideoId());

        click(R.id.player_control_option);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.share_play_video, 0);
        // Sharing starts a chooser that wraps an intent whose text carries the short link for the
        // video.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://youtu.be/vid001"));
    }

    @Test
    public void fullScreenMovesThePlayerAndBackBringsItHome() throws Exception {
        play("PLtopuk", 0, "vid001");
        pageSays(page()::onReady);
        click(R.id.player_control_full_screen);
        // Full screen removes both windows and starts FullScreenPlayerActivity, whose setup takes
        // the player content out of the root view.
        assertEquals(0, windows().size());
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenPlayerActivity.class.getName(), full.getComponent().getClassName());
        ActivityController<FullScreenPlayerActivity> activity = Robolectric.buildActivity(FullScreenPlayerActivity.class, full).setup();
        View content = PlayBackService.playerRootView.findViewById(R.id.player_wrap_content);
        assertNull(content);

        // Back in the activity sends the player home: both windows return, the web view is back in
        // the root, the info view shows, and playback resumes with playVideo().
        activity.get().onBackPressed();
        deliver();
        assertTrue(windows().contains(PlayBackService.playerRootView));
        assertTrue(windows().contains(PlayBackService.trashView));
        assertNotNull(PlayBackService.playerRootView.findViewById(R.id.view_player_web_view));
        assertEquals(View.VISIBLE, info().getVisibility());
        assertTrue(shadowOf(PlayBackService.playerView).getLastLoadedUrl().contains("playVideo()"));
    }

    @Test
    public void homeLeavesFullScreenAndClosingFromTheNotificationThereStopsCleanly() throws Exception {
        play("PLtopuk", 0, "vid001");
        pageSays(page()::onReady);
        tapCover();
        click(R.id.player_control_full_screen);
        Robolectric.buildActivity(FullScreenPlayerActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get().onHomeKey();
        deliver();
        assertFalse(FullScreenPlayerActivity.fullScreenActive);
        assertTrue(windows().contains(PlayBackService.playerRootView));

        tapCover();
        click(R.id.player_control_full_screen);
        Robolectric.buildActivity(FullScreenPlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // A CLOSE sent while full screen is active still stops the service.
        send("CLOSE");
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    @Test
    public void addToQueueAppendsOnceFromAVideoRowMenu() throws Exception {
        play("PLtopuk", 0, "vid001");
        // The video rides as the VIDEO_DATA extra of an ADDQUEUE request.
        Intent add = new Intent(app, PlayBackService.class).setAction(ACTION + "ADDQUEUE")
                .putExtra("VIDEO_DATA", videos("vid009").get(0));
        app.startService(add);
        deliver();
        assertEquals(2, info().getQueueList().getAdapter().getItemCount() - 1);
        // Adding the same video again leaves the queue at two and shows the already-added toast.
        app.startService(add);
        deliver();
        assertEquals(2, info().getQueueList().getAdapter().getItemCount() - 1);
        assertEquals(app.getString(R.string.had_been_added_play_queue), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenAndKeysDoWhatTheServiceSays() throws Exception {
        play("PLtopuk", 0, "vid001");
        pageSays(page()::onReady);
        // Screen off swaps the notification title for the youtube_terms text; unlocking brings
        // back the video title.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        TestApi.waitFor(() -> true);
        assertEquals(app.getString(R.string.youtube_terms), notificationTitle());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        TestApi.waitFor(() -> true);
        assertEquals("Title vid001", notificationTitle());

        // Screen on raises a dialog, and its negative button turns SETTING_SHOW_NOTI off.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        TestApi.waitFor(() -> true);
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        terms.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApi.waitFor(() -> true);
        assertFalse(app.getSharedPreferences("SETTING_PRES", 0).getBoolean("SETTING_SHOW_NOTI", true));

        tapCover();
        assertTrue(expanded());
        // The system-dialog broadcast with reason homekey collapses the expanded player and turns
        // on save energy.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        TestApi.waitFor(() -> true);
        assertFalse(expanded());
        assertTrue(PlayBackService.isSaveEnergy);
    }

    @Test
    public void theQueueIsReplacedByAnotherPlaylistAndAppendedWithoutOne() throws Exception {
        play("PLtopuk", 0, "vid001", "vid002", "vid003");
        // Plays without a playlist. After vid009, vid008 and vid009 again the queue holds two
        // videos, so the repeated id is not added twice and the PLtopuk videos are gone.
        play(null, 0, "vid009");
        play(null, 0, "vid008");
        play(null, 0, "vid009");
        assertEquals(2, info().getQueueList().getAdapter().getItemCount() - 1);
        // Another playlist replaces the queue with its two videos and plays position 1, vid005.
        play("PLtopkorea", 1, "vid004", "vid005");
        assertEquals(2, info().getQueueList().getAdapter().getItemCount() - 1);
        assertEquals("Title vid005", notificationTitle());
    }

    private void openLink(Intent link) throws Exception {
        // The link activity only starts services; deliver runs them, the link service included.
        Robolectric.buildActivity(YoutubeLink.class, link).setup();
        deliver();
    }

    /**
     * IpcApp parcels each startService intent, so the service receives a copy, as it would across
     * processes.
     */
    @Test
    @Config(application = IpcApp.class)
    public void aSharedLinkPlaysThatVideo() throws Exception {
        // A short youtu.be link plays its video alone, titled with the name the API returns for it
        // rather than the id.
        openLink(new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/vid002")));
        assertEquals(1, info().getQueueList().getAdapter().getItemCount() - 1);
        assertTrue(notificationTitle().contains("Aurora Lane"));

        // A shared text link, a Play_GCM intent with a video_id, and a watch?v= link each add one
        // more video, for four in all.
        openLink(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=vid040"));
        openLink(new Intent("Play_GCM").putExtra("video_id", "vid050"));
        openLink(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=vid041")));
        assertEquals(4, info().getQueueList().getAdapter().getItemCount() - 1);

        // A link with only a list parameter names no video and starts no service.
        Robolectric.buildActivity(YoutubeLink.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?list=PLx"))).setup();
        assertNull(shadowOf(app).getNextStartedService());

        // An id that names no video plays nothing.
        List<HttpUrl> calls = TestApi.recordCalls();
        // The link service is run by hand here. The test waits until it has called the API, then
        // checks that no playback starts.
        Robolectric.buildActivity(YoutubeLink.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/nosuch"))).setup();
        Robolectric.buildService(YoutubeLinkService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        TestApi.waitFor(() -> !calls.isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
        // Intents with no action, no video id or another action start nothing.
        for (Intent none : new Intent[]{new Intent(), new Intent("Play_GCM"), new Intent(Intent.ACTION_MAIN)}) {
            Robolectric.buildActivity(YoutubeLink.class, none).setup();
            assertNull(shadowOf(app).getNextStartedService());
        }
    }
}
