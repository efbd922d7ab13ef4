/*
 * Remembers the latest play flag, title and progress reported by the player and, when asked,
 * replays them to the control view. onPlayerAction arms a pending update only for action 1.
 * applyPendingAction then sends either onPlaying or onPaused and disarms. The other callbacks are
 * ignored.
 */
package unnamed;

import com.welnera.playtube.music.ui.player.PlayerControlView;
import com.welnera.playtube.music.ui.player.PlayerView;

public class PlayerStateTracker implements PlayerView.PlayerListener {
    private int state = -1;
    private boolean playing = false;

    private String title;
    private float progress;
    private PlayerControlView controlView;

    public PlayerStateTracker(PlayerControlView controlView) {
        this.controlView = controlView;
    }

    /**
     * Example: after onPlayerAction(1), onStateChange(2) and applyPendingAction, the view gets
     * onPaused with the stored title and progress. A second applyPendingAction sends nothing until
     * action 1 arrives again.
     */
    public void applyPendingAction() {
        if (playing && state == 1) {
            controlView.onPlaying(title, progress);
        } else if (!playing && state == 1) {
            controlView.onPaused(title, progress);
        }
        state=-1;
    }

    @Override
    public void onStateChange(int playbackState) {
        // Only states 0, 1 and 2 change the flag; any other value keeps the previous one.
        switch (playbackState) {
            case 0:
                playing = false;
                break;
            case 1:
                playing = true;
                break;
            case 2:
                playing = false;
                break;
            default:
                break;

        }
    }

    @Override
    public void onVideoTitle(String title) {
        this.title = title;
    }

    @Override
    public void onPlayerAction(int state) {
        if (state == 1) {
            this.state = state;
        }
    }


    @Override
    public void onStopped() {

    }

    @Override
    public void onProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public void onBufferProgress(float progress) {

    }

    @Override
    public void onDuration(double total) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onVideoId(String videoId) {

    }

    @Override
    public void onReady() {
    }

    @Override
    public void onTimeChange(int currentMillis) {

    }
}
