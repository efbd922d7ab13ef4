/*
 * Drives a PlayerView from an inflated control panel and mirrors its state. setPlayer must come
 * first, because initPlayer, cueVideo, play and pause all go through that player. initPlayer
 * creates a PlayerStateTracker for this view and forwards every player event to the caller's
 * listener first and then to the tracker. The tracker reports back through onPlaying and onPaused,
 * which set the play/pause label, the title and the progress bar. The play/pause button decides
 * what to do from the last state reported, not from its own clicks. release clears the ready flag
 * and drops the tracker.
 */
package com.welnera.playtube.music.ui.player;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welnera.playtube.R;

import unnamed.PlayerStateTracker;

/**
 * The controls over the video: its title, its progress, play/pause and the player's buttons.
 * Events of the player reach both the service's listener and a PlayerStateTracker, which shows
 * the play state here.
 */
public class PlayerControlView extends FrameLayout {
    /**
     * The bar's scale: a progress fraction of 0.25 becomes 250 out of 1000.
     */
    private static final int PROGRESS_MAX = 1000;

    private final View panel;
    private final TextView playPause;
    private final TextView title;
    private final ProgressBar progress;
    private final ImageView repeat;
    private final TextView shuffle;
    private PlayerView player;
    private PlayerStateTracker tracker;
    /**
     * Set true by the player's onReady event and cleared by release.
     */
    private boolean ready;
    /**
     * Set only in show, so it follows what the tracker last reported rather than the last button
     * press.
     */
    private boolean playing;

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_player_control, this, true);
        panel = findViewById(R.id.player_control_panel);
        playPause = findViewById(R.id.player_control_play_pause);
        title = findViewById(R.id.player_control_title);
        progress = findViewById(R.id.player_control_progress);
        repeat = findViewById(R.id.player_control_repeat);
        shuffle = findViewById(R.id.player_control_shuffle);
        progress.setMax(PROGRESS_MAX);
        // The button sends pause while the video is reported as playing and play otherwise. Its
        // label changes only after the tracker's report comes back.
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    pause();
                } else {
                    play();
                }
            }
        });
    }

    public void setPlayer(PlayerView player) {
        this.player = player;
    }

    /** Loads the player; its events go to the listener and to this view's state tracker. */
    public void initPlayer(final PlayerView.PlayerListener listener, boolean autoPlay) {
        // A new tracker is made on every call and bound to this view, so its reports land in
        // onPlaying and onPaused.
        tracker = new PlayerStateTracker(this);
        player.load(new PlayerView.PlayerListener() {
            @Override
            public void onReady() {
                ready = true;
                listener.onReady();
                tracker.onReady();
            }

            @Override
            public void onTimeChange(int currentMillis) {
                listener.onTimeChange(currentMillis);
                tracker.onTimeChange(currentMillis);
            }

            @Override
            public void onStateChange(int state) {
                listener.onStateChange(state);
                tracker.onStateChange(state);
            }

            @Override
            public void onVideoTitle(String videoTitle) {
                listener.onVideoTitle(videoTitle);
                tracker.onVideoTitle(videoTitle);
            }

            @Override
            public void onStopped() {
                listener.onStopped();
                tracker.onStopped();
            }

            @Override
            public void onDuration(double total) {
                listener.onDuration(total);
                tracker.onDuration(total);
            }

            // After recording the action, the tracker is asked to apply whatever action it is
            // holding. The order matters because the newly recorded action is taken into account.
            @Override
            public void onPlayerAction(int action) {
                listener.onPlayerAction(action);
                tracker.onPlayerAction(action);
                tracker.applyPendingAction();
            }

            @Override
            public void onMessage(String msg) {
                listener.onMessage(msg);
                tracker.onMessage(msg);
            }

            @Override
            public void onVideoId(String videoId) {
                listener.onVideoId(videoId);
                tracker.onVideoId(videoId);
            }

            @Override
            public void onBufferProgress(float bufferProgress) {
                listener.onBufferProgress(bufferProgress);
                tracker.onBufferProgress(bufferProgress);
            }

            @Override
            public void onProgress(float playProgress) {
                listener.onProgress(playProgress);
                tracker.onProgress(playProgress);
                // The bar also moves straight from each progress event, without waiting for a
                // tracker report.
                progress.setProgress((int) (playProgress * PROGRESS_MAX));
            }
        }, autoPlay);
    }

    public boolean isReady() {
        return ready;
    }

    public void cueVideo(String videoId, long startSeconds) {
        player.cueVideo(videoId, startSeconds);
    }

    public void play() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    public void toggleControls() {
        // INVISIBLE counts as hidden here, so the panel then becomes VISIBLE.
        panel.setVisibility(panel.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /**
     * The player itself is kept; only the ready flag and the tracker are cleared.
     */
    public void release() {
        ready = false;
        tracker = null;
    }

    /** The tracker's report: the video plays. */
    public void onPlaying(String videoTitle, float playProgress) {
        show(true, videoTitle, playProgress);
    }

    /** The tracker's report: the video stands still. */
    public void onPaused(String videoTitle, float playProgress) {
        show(false, videoTitle, playProgress);
    }

    private void show(boolean nowPlaying, String videoTitle, float playProgress) {
        playing = nowPlaying;
        playPause.setText(nowPlaying ? R.string.player_pause : R.string.player_play);
        // A null title keeps the one already shown, so a report without a title does not blank it.
        if (videoTitle != null) {
            title.setText(videoTitle);
        }
        progress.setProgress((int) (playProgress * PROGRESS_MAX));
    }

    /**
     * The id must be in the inflated view_player_control layout, since the listener is set
     * directly on the view that findViewById returns.
     */
    private void onClick(int id, OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    public void setBackLargePlayerListener(OnClickListener listener) {
        onClick(R.id.player_control_back, listener);
    }

    public void setCloseWindowListener(OnClickListener listener) {
        onClick(R.id.player_control_close, listener);
    }

    public void setFullScreenListener(OnClickListener listener) {
        onClick(R.id.player_control_full_screen, listener);
    }

    public void setLaunchAppListener(OnClickListener listener) {
        onClick(R.id.player_control_launch_app, listener);
    }

    public void setPlayerOptionListener(OnClickListener listener) {
        onClick(R.id.player_control_option, listener);
    }

    public void setSkipPreviousListener(OnClickListener listener) {
        onClick(R.id.player_control_previous, listener);
    }

    public void setSkipNextListener(OnClickListener listener) {
        onClick(R.id.player_control_next, listener);
    }

    /**
     * The play-queue listener goes on the repeat button, the same image that setPlayQueueIcon and
     * setPlayQueueTint change.
     */
    public void setPlayQueueListener(OnClickListener listener) {
        onClick(R.id.player_control_repeat, listener);
    }

    public void setPlayShuffListener(OnClickListener listener) {
        onClick(R.id.player_control_shuffle, listener);
    }

    public void setSaveEnergyListener(OnClickListener listener) {
        onClick(R.id.player_control_save_energy, listener);
    }

    /**
     * A drawable resource id. The tint setter below takes a colour resource id and resolves it
     * against the current context.
     */
    public void setPlayQueueIcon(int drawableId) {
        repeat.setImageResource(drawableId);
    }

    public void setPlayQueueTint(int colorId) {
        repeat.setColorFilter(ContextCompat.getColor(getContext(), colorId));
    }

    public void setPlayModTint(int colorId) {
        shuffle.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }
}
