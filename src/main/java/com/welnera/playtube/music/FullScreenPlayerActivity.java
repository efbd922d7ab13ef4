/*
 * Moves the player's content view out of the container owned by PlayBackService into this
 * activity's full-screen layout, and puts it back when the user leaves by back, home or recent
 * apps. Each exit path rebuilds the service container with the overlay between its other two
 * children, unregisters the hardware receiver and sends an action intent to PlayBackService.
 * Screen off, screen on and unlock events are passed to the service as intents while the view
 * stays here. The static flag and instance let other code see whether full screen is showing.
 */
package com.welnera.playtube.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.welnera.playtube.R;
import com.welnera.playtube.music.streamservice.HardwareReceiver;
import com.welnera.playtube.music.streamservice.PlayBackService;
import com.welnera.playtube.music.ui.player.PlayerView;

public class FullScreenPlayerActivity extends Activity implements HardwareReceiver.HardwareListener {
    /**
     * Set in onCreate and cleared on every exit path; onBackPressed only moves the view back while
     * it is true.
     */
    public static boolean fullScreenActive;
    public static Activity instance;

    private PlayerView playerView;
    private View playerOverlay;

    private HardwareReceiver hardwareReceiver;
    private ViewGroup playerContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fullScreenActive =true;
        instance=this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_player);
        hardwareReceiver = new HardwareReceiver(this);
        LinearLayout layoutFullScreen = findViewById(R.id.layout_fullscreen);
        playerView = PlayBackService.getPlayerView();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        playerContainer=PlayBackService.getPlayerWrap();
        playerOverlay= PlayBackService.getPlayerContentWrap();
        // A view can have only one parent, so it must leave the service container before addView
        // below, or Android throws IllegalStateException.
        playerContainer.removeView(playerOverlay);
        layoutFullScreen.addView(playerOverlay, params);
        playerView.enterFullScreen();
        // The listener is set before register so the first hardware event already reaches this
        // activity.
        hardwareReceiver.setListener(this);
        hardwareReceiver.register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The exit paths have already called unregister by the time onDestroy runs, so this can be
        // a second call; any exception it throws is ignored.
        if (hardwareReceiver != null) {
            try {
                hardwareReceiver.unregister();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        if(fullScreenActive){
            ((ViewGroup) playerOverlay.getParent()).removeView(playerOverlay);
            // After the overlay is taken out, the container's remaining children at indexes 0 and
            // 1 are kept and re-added around it, so the overlay returns to index 1, between them.
            View viewAbove=playerContainer.getChildAt(0);
            View viewBelow=playerContainer.getChildAt(1);
            playerContainer.removeAllViews();
            playerContainer.addView(viewAbove);
            playerContainer.addView(playerOverlay);
            playerContainer.addView(viewBelow);
            hardwareReceiver.unregister();
            // Tells the service the player has left full screen through the back key.
            Intent intent = new Intent(this, PlayBackService.class);
            intent.setAction("com.welnera.playtube.music.service.action.FULL_BACKPRESS");
            startService(intent);

        }
        // Cleared on every back press, including when the restore above was skipped.
        fullScreenActive=false;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onHomeKey() {
        ((ViewGroup) playerOverlay.getParent()).removeView(playerOverlay);
        View viewAbove=playerContainer.getChildAt(0);
        View viewBelow=playerContainer.getChildAt(1);
        playerContainer.removeAllViews();
        playerContainer.addView(viewAbove);
        playerContainer.addView(playerOverlay);
        playerContainer.addView(viewBelow);
        hardwareReceiver.unregister();
        Intent intent = new Intent(this, PlayBackService.class);
        intent.setAction("com.welnera.playtube.music.service.action.FULL_SCREENHOMEPRESS");
        startService(intent);
        fullScreenActive = false;
        finish();
    }

    @Override
    public void onRecentApps() {
        ((ViewGroup) playerOverlay.getParent()).removeView(playerOverlay);
        View viewAbove=playerContainer.getChildAt(0);
        View viewBelow=playerContainer.getChildAt(1);
        playerContainer.removeAllViews();
        playerContainer.addView(viewAbove);
        playerContainer.addView(playerOverlay);
        playerContainer.addView(viewBelow);
        hardwareReceiver.unregister();
        Intent intent = new Intent(this, PlayBackService.class);
        // Recent apps sends the same action as the home key, so the service cannot tell the two
        // apart.
        intent.setAction("com.welnera.playtube.music.service.action.FULL_SCREENHOMEPRESS");
        startService(intent);
        fullScreenActive = false;
        finish();
    }

    @Override
    public void onScreenOff() {
        // Only forwarded; the overlay is not moved back for screen events.
        Intent intent = new Intent(this, PlayBackService.class);
        intent.setAction("com.welnera.playtube.music.service.action.FULL_SCREENOFF");
        startService(intent);
    }

    @Override
    public void onScreenOn() {
        Intent intent = new Intent(this, PlayBackService.class);
        intent.setAction("com.welnera.playtube.music.service.action.FULL_SCREENON");
        startService(intent);
    }

    @Override
    public void onUserPresent() {
        Intent intent = new Intent(this, PlayBackService.class);
        intent.setAction("com.welnera.playtube.music.service.action.FULL_SCREENUNLOCK");
        startService(intent);
    }
}
