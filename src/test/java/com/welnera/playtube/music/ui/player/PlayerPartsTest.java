/*
 * Checks that PlayerView forwards calls on its JavaScript bridge to the listener, and that
 * PlayerControlView reflects them. The bridge is called from a separate thread and the main looper
 * is then idled, so callbacks only appear once posted work has run. The first test checks the
 * loaded page, event order, and that onReady runs on the main looper. The second wires controls to
 * a view and follows readiness, the title and the play/pause label through bridge events.
 */
package com.welnera.playtube.music.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.welnera.playtube.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.NoOpPlayerListener;
import unnamed.TestUi;

@RunWith(RobolectricTestRunner.class)
public class PlayerPartsTest {

    /** Calls the bridge from another thread, as the page's script does, and lets the main looper run. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // The thread is joined before the looper is idled, so everything the call posts is already
        // queued when idling starts.
        Thread page = new Thread(call);
        page.start();
        page.join();
        ShadowLooper.idleMainLooper();
    }

    private static PlayerView.Bridge bridge(PlayerView view) {
        // The bridge is fetched from the WebView shadow under the name PlayerView.BRIDGE, and is
        // the same object the page script would call.
        return (PlayerView.Bridge) shadowOf(view).getJavascriptInterface(PlayerView.BRIDGE);
    }

    @Test
    public void pageEventsReachTheListenerOnTheMainThread() throws Exception {
        Activity activity = TestUi.activity();
        PlayerView view = new PlayerView(activity, null);
        final List<String> events = new ArrayList<>();
        view.load(new NoOpPlayerListener() {
            @Override
            public void onReady() {
                // Records whether onReady runs on the main looper; the expected "ready true" fails
                // if the bridge calls the listener directly from the page thread.
                events.add("ready " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onStateChange(int state) {
                events.add("state " + state);
            }

            @Override
            public void onVideoTitle(String title) {
                events.add("title " + title);
            }
        }, true);
        // The player page must come from the app's player.html asset.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("file:///android_asset/player.html"));
        final PlayerView.Bridge bridge = bridge(view);

        fromPage(() -> {
            bridge.onReady();
            bridge.onStateChange(1);
            bridge.onVideoTitle("Golden Heart");
        });
        assertEquals("[ready true, state 1, title Golden Heart]", events.toString());
    }

    @Test
    public void controlsAreReadyAfterReadyAndShowThePlayState() throws Exception {
        Activity activity = TestUi.activity();
        PlayerView view = new PlayerView(activity, null);
        PlayerControlView controls = new PlayerControlView(activity, null);
        controls.setPlayer(view);
        controls.initPlayer(new NoOpPlayerListener() {
        }, true);
        TextView playPause = (TextView) controls.findViewById(R.id.player_control_play_pause);
        final PlayerView.Bridge bridge = bridge(view);
        // Controls are expected to stay not ready until the bridge reports onReady.
        assertFalse(controls.isReady());

        fromPage(bridge::onReady);
        assertTrue(controls.isReady());

        fromPage(() -> {
            bridge.onVideoTitle("Golden Heart");
            bridge.onStateChange(1);
            bridge.onPlayerAction(1);
        });
        // After state 1 and player action 1, the button is expected to show the pause string, and
        // the title to show the reported video title.
        assertEquals(activity.getString(R.string.player_pause), playPause.getText().toString());
        assertEquals("Golden Heart", ((TextView) controls.findViewById(R.id.player_control_title)).getText().toString());

        fromPage(() -> {
            bridge.onStateChange(2);
            bridge.onPlayerAction(1);
        });
        // After state 2 and the same action, the label is expected to change back to the play
        // string.
        assertEquals(activity.getString(R.string.player_play), playPause.getText().toString());
    }
}
