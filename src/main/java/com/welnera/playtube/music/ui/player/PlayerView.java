/*
 * Hosts the video site's embedded player in a WebView page and drives it both ways. Commands go in
 * as JavaScript run through javascript: URLs. Events come back through a Bridge object registered
 * under BRIDGE. The Bridge reposts each event to the main thread and delivers it only while a
 * listener is set. load must be called before any command, since it enables JavaScript, registers
 * the bridge and loads the page. destroy removes the bridge and the listener.
 */
package com.welnera.playtube.music.ui.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Plays videos in the video site's embedded IFrame player, which the page asset player.html
 * loads. The page reports its events through the bridge object, and they reach the listener on
 * the main thread.
 */
public class PlayerView extends WebView {
    /**
     * The global name the page's script uses to reach the Bridge methods.
     */
    public static final String BRIDGE = "PlayerBridge";
    private static final String PAGE = "file:///android_asset/player.html";

    /** What the page reports. States: 0 ended, 1 playing, 2 paused. */
    public interface PlayerListener {
        void onReady();

        void onTimeChange(int currentMillis);

        void onStateChange(int state);

        void onVideoTitle(String title);

        void onStopped();

        void onDuration(double total);

        void onPlayerAction(int action);

        void onMessage(String msg);

        void onVideoId(String videoId);

        void onBufferProgress(float progress);

        void onProgress(float progress);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayerListener listener;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the player page; its events go to the listener from then on. */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void load(PlayerListener listener, boolean autoPlay) {
        this.listener = listener;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        addJavascriptInterface(new Bridge(), BRIDGE);
        // The page reads autoplay as 1 or 0 from its query string.
        loadUrl(PAGE + "?autoplay=" + (autoPlay ? 1 : 0));
    }

    /**
     * Loading a javascript: URL runs the script in the current page without leaving it.
     */
    private void run(String script) {
        loadUrl("javascript:" + script);
    }

    public void cueVideo(String videoId, long startSeconds) {
        // Single quotes are stripped from the id so it cannot end the quoted script argument
        // early. An id a'b is sent as ab. The start time is passed as a bare number of seconds.
        run("cueVideo('" + videoId.replace("'", "") + "'," + startSeconds + ")");
    }

    public void play() {
        run("playVideo()");
    }

    public void pause() {
        run("pauseVideo()");
        // Besides pausing the video, this pauses the WebView itself. resume undoes that with
        // onResume before it asks the page to play.
        onPause();
    }

    public void resume() {
        onResume();
        play();
    }

    /** Fills the view's new parent and keeps playing. */
    public void enterFullScreen() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has layout params, no size is changed and playback is only resumed.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
        play();
    }

    @Override
    public void destroy() {
        // The bridge and the listener go before the WebView is destroyed. Events already queued
        // then find a null listener and are dropped.
        removeJavascriptInterface(BRIDGE);
        listener = null;
        super.destroy();
    }

    /** Called by the page's script on its own thread. */
    public class Bridge {
        /**
         * Bridge methods run on a thread other than the main one, so each event is posted to the
         * main looper. The null check runs there at delivery time, which is why events arriving
         * after destroy are skipped.
         */
        private void post(final Runnable event) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        event.run();
                    }
                }
            });
        }

        @JavascriptInterface
        public void onReady() {
            post(() -> listener.onReady());
        }

        @JavascriptInterface
        public void onStateChange(final int state) {
            post(() -> listener.onStateChange(state));
        }

        @JavascriptInterface
        public void onPlayerAction(final int action) {
            post(() -> listener.onPlayerAction(action));
        }

        @JavascriptInterface
        public void onVideoTitle(final String title) {
            post(() -> listener.onVideoTitle(title));
        }

        @JavascriptInterface
        public void onTimeChange(final int currentMillis) {
            post(() -> listener.onTimeChange(currentMillis));
        }

        @JavascriptInterface
        public void onDuration(final double total) {
            post(() -> listener.onDuration(total));
        }

        @JavascriptInterface
        public void onProgress(final float progress) {
            post(() -> listener.onProgress(progress));
        }

        @JavascriptInterface
        public void onBufferProgress(final float progress) {
            post(() -> listener.onBufferProgress(progress));
        }

        @JavascriptInterface
        public void onVideoId(final String videoId) {
            post(() -> listener.onVideoId(videoId));
        }

        @JavascriptInterface
        public void onStopped() {
            post(() -> listener.onStopped());
        }

        @JavascriptInterface
        public void onError(final String message) {
            post(() -> listener.onMessage(message));
        }
    }
}
