package unnamed;

import com.welnera.playtube.music.ui.player.PlayerView;

/**
 * Implements the player callbacks with empty bodies, so a listener overrides only the events it
 * cares about. Each method shown does nothing, and the class is abstract, so it must be subclassed
 * even when no callback is overridden.
 */
public abstract class NoOpPlayerListener implements PlayerView.PlayerListener {
    @Override
    public void onReady() {}

    @Override
    public void onTimeChange(int currentMillis) {}

    @Override
    public void onStateChange(int state) {}

    @Override
    public void onVideoTitle(String title) {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onDuration(double total) {

    }

    @Override
    public void onPlayerAction(int action) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onVideoId(String videoId) {

    }

    @Override
    public void onBufferProgress(float progress) {

    }

    @Override
    public void onProgress(float progress) {

    }
}
