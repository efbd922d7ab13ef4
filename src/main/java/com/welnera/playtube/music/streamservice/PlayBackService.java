/*
 * Runs a floating video player as a started service, drawing it in overlay windows above other
 * apps with a draggable collapsed popup, an expanded view, and a hand-off to
 * FullScreenPlayerActivity. onCreate must run its steps in order: initServices reads preferences,
 * screen metrics and system services; initViews inflates the player and trash views; only then are
 * both windows added, listeners wired, the queue adapters bound and the foreground notification
 * posted. Later work arrives as intent actions in onStartCommand or as hardware callbacks, which
 * all change the play queue, the current video and the isCollapsed/isFullScreen flags. Views,
 * window params and flags live in public static fields so other classes can reach them, and
 * onDestroy clears them all.
 */
package com.welnera.playtube.music.streamservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.welnera.playtube.R;
import com.welnera.playtube.music.FullScreenPlayerActivity;
import com.welnera.playtube.music.MainActivity;
import com.welnera.playtube.music.ui.adapter.PlayQueueAdapter;
import com.welnera.playtube.music.ui.player.PlayerControlView;
import com.welnera.playtube.music.ui.player.PlayerInfoView;
import com.welnera.playtube.music.ui.player.PlayerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ErrorLogger;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.NoOpPlayerListener;
import unnamed.PlayQueue;
import unnamed.SearchResponse;
import unnamed.Video;
import unnamed.VideoDatabase;
import unnamed.VideoListAdapter;

/**
 * Receives home, recent-apps, screen-off, screen-on and user-present callbacks through
 * HardwareListener; the receiver is unregistered while full screen is shown and registered again
 * by whichever path returns from it.
 */
public class PlayBackService extends Service implements HardwareReceiver.HardwareListener
{
    private static final String           TAG                    = PlayBackService.class.getSimpleName();
    /**
     * Status bar, navigation bar and toolbar heights in pixels, used when sizing the popup and
     * when checking whether it was dropped on the trash area.
     */
    private int                           statusBarHeight        = 0;
    private int                           navigationBarHeight    = 0;
    private int                           actionBarHeight        = 0;
    /**
     * Screen size in pixels from initServices; screenHeight already has the status bar height
     * taken off.
     */
    public  static int                    screenWidth            = 0;
    public  static int                    screenHeight           = 0;
    /**
     * Margin placed around playerWrap while collapsed, and also added to the popup height so that
     * the margin does not crop the video.
     */
    private int                           contentMargin          = 0;
    /**
     * Drag anchor captured on ACTION_DOWN: the window position and the raw touch point at that
     * moment. ACTION_MOVE adds the raw finger delta to the window position.
     */
    private int                           touchStartX;
    private int                           touchStartY;
    private float                         touchStartRawX;
    private float                         touchStartRawY;
    /**
     * Public static so code outside this instance can reach the same contexts, views and window
     * params; onDestroy sets every one of them back to null.
     */
    public  static Context                appContext             = null;
    public  static Context                baseContext            = null;
    public  static PlayerView             playerView             = null;
    public  static View                   trashView              = null;
    public  static View                   shadowView             = null;
    public  static View                   playerRootView         = null;
    public  static LinearLayout           playerWrap             = null;
    public  static RelativeLayout         playerContentWrap      = null;
    public  static WindowManager          windowManager          = null;
    public  static PlayerControlView      playerControlView      = null;
    public  static WindowManager.LayoutParams
                                          playerLayoutParams     = null;
    public  static WindowManager.LayoutParams
                                          trashLayoutParams      = null;
    public  static HardwareReceiver       hardwareReceiver       = null;
    /**
     * True while playback is handed to the full-screen activity; on that path both overlay windows
     * are detached from the window manager.
     */
    public  static boolean                isFullScreen           = false;
    /**
     * Flipped only by toggleEnergySaving; when true the info panel is hidden and the player is
     * centred in its wrapper.
     */
    public  static boolean                isSaveEnergy           = false;
    private PlayerInfoView                playerInfoView         = null;
    private View                          coverVideoView         = null;
    private ImageView                     collapseDeleteButton   = null;
    private LayoutInflater                layoutInflater         = null;
    private FrameLayout                   actionBar              = null;
    private NotificationManager           notificationManager    = null;
    private Notification                  notification           = null;
    /**
     * One RemoteViews shared by every notification this service builds; title and cover bitmap are
     * written into it before each post.
     */
    private RemoteViews                   notificationViews;
    /** Picasso holds its target weakly, so the cover's target is kept here while it loads. */
    private Target                        coverTarget;
    private Resources                     resources              = null;
    private ArrayList<Video>              relatedList;
    private PlayQueueAdapter              playQueueAdapter       = null;
    private VideoDatabase                 database;
    /**
     * Id of the playlist now in the queue; null until the first PLAY intent that carries a
     * playlist id.
     */
    private String                        playlistId             = null;
    private ApiClient                     apiClient              = null;
    /**
     * Holds Video objects stored as Object, so every read casts back to Video.
     */
    private PlayQueue<Object> playQueue              = null;
    private SharedPreferences             preferences            = null;
    /**
     * Index in playQueue of the video now playing; every skip, click or end-of-video path updates
     * it before calling loadVideo.
     */
    private int                           queuePosition;
    private Video                         currentVideo;
    public  static Intent                 serviceIntent          = null;
    public  static Intent                 fullScreenIntent       = null;
    private VideoListAdapter              relatedAdapter;
    /**
     * Video whose related list was last requested, so the suggestions page only fetches again
     * after the current video changes.
     */
    private Video                         lastLoadedVideo;
    /**
     * Shuffle is 0 or 1 and repeat is 0, 1 or 2; both are read from preferences at start and
     * written back by savePrefsAndStop.
     */
    private int shuffleMode;
    private int repeatMode;
    private View.OnClickListener          closeListener          = null;
    private PendingIntent                 contentPendingIntent;
    private PendingIntent                 closePendingIntent;
    /**
     * Makes the first PLAY intent without a playlist id clear the queue once; later ones only
     * append.
     */
    private boolean                       dataCleared            = false;
    /**
     * True while the small popup is shown; the collapse and expand paths keep it in step with the
     * window size.
     */
    private boolean                       isCollapsed            = true;

    /**
     * initServices must come before initViews, because initViews reads preferences, resources and
     * the inflater that initServices sets up. Layout params are created only when the static
     * fields are null, which onDestroy guarantees for a new instance.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        initServices();
        initViews();

        if (playerLayoutParams == null) {
            playerLayoutParams = createDefaultLayoutParams();
        }

        if (trashLayoutParams == null) {
            trashLayoutParams = createDefaultLayoutParams();
        }

        // Popup size defaults to half the screen width at 16:9, plus the toolbar and the margin.
        // With a width of 1080 that gives 540 wide and 540*9/16 = 303 tall before actionBarHeight
        // + contentMargin - 2 is added. Stored width and height preferences override these
        // defaults.
        if (isCollapsed) {
            playerLayoutParams = updatePopupLayout(10, 100, preferences.getInt("SETTING_POUP_WIDTH", screenWidth / 2),
                    preferences.getInt("SETTING_POUP_HEIGHT", (screenWidth / 2) * 9 / 16) + actionBarHeight + contentMargin - 2);
        }

        // Both windows must be attached before setupListeners, because the drag listener updates
        // playerRootView's layout through the window manager.
        windowManager.addView(trashView, getTrashLayoutParams());
        windowManager.addView(playerRootView, playerLayoutParams);

        // setupPlayQueue needs playerInfoView from initViews, and startForegroundNotification
        // needs notificationViews, so these calls must stay after the views exist.
        setupListeners();
        setupPlayQueue();
        startForegroundNotification();
    }

    private void initServices() {
        // Mode 0 opens the preferences file private to this app; the same file holds the popup
        // size, toolbar, repeat, shuffle and notice settings.
        preferences = getSharedPreferences("SETTING_PRES", 0);
        windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        appContext = getApplicationContext();
        baseContext = getBaseContext();
        layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        resources = getResources();
        // Status bar height comes from the platform's "status_bar_height" dimension; when the
        // lookup returns no id the height is taken as 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelOffset(resourceId);
        } else {
            statusBarHeight = 0;
        }

        navigationBarHeight = AppUtils.getNavigationBarHeight(baseContext);
        screenWidth = AppUtils.getScreenWidth(baseContext);
        screenHeight = AppUtils.getScreenHeight(baseContext) - statusBarHeight;
        // The collapsed delete button uses this shared listener, which persists the modes and
        // stops the service.
        closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePrefsAndStop();
            }
        };

        apiClient = new ApiClient();
        apiClient.getBuilder().build();
        // The receiver is created here but only registered in setupListeners, once this service is
        // set as its listener.
        hardwareReceiver = new HardwareReceiver(appContext);

        // Restores the last repeat and shuffle modes; setupPlayQueue later turns repeatMode into
        // the matching icon and tint.
        repeatMode = preferences.getInt("SETTING_PLAYER_QUEUE", 0);
        shuffleMode = preferences.getInt("SETTING_PLAYER_SHUFF", 0);
    }

    private void initViews() {
         // Views are inflated with a null parent because they become the roots of separate overlay
         // windows rather than children of any layout.
         playerRootView       = layoutInflater.inflate(R.layout.view_player, null, false);
         trashView            = layoutInflater.inflate(R.layout.view_trash_bottom, null, false);
         playerView           = playerRootView.findViewById(R.id.view_player_web_view);
         collapseDeleteButton = playerRootView.findViewById(R.id.view_player_collapsed_delete);
         actionBar            = playerRootView.findViewById(R.id.view_player_action_bar);
         coverVideoView       = playerRootView.findViewById(R.id.cover_video_view);
         playerControlView    = playerRootView.findViewById(R.id.player_control_view);
         playerContentWrap    = playerRootView.findViewById(R.id.player_wrap_content);
         playerInfoView       = playerRootView.findViewById(R.id.view_player_bottom_info);
         playerWrap           = playerRootView.findViewById(R.id.wrap_player);
        // Links the control bar to the web player view so that its play, pause, cue and init calls
        // act on that player.
        playerControlView.setPlayer(playerView);
         shadowView           = playerRootView.findViewById(R.id.player_shadow_background);
         notificationViews    = new RemoteViews(this.getPackageName(), R.layout.view_player_notificon);
        // Toolbar height and content margin feed every popup height calculation and the trash-drop
        // threshold.
        actionBarHeight = resources.getDimensionPixelOffset(R.dimen.plugin_actionbar_height);
        contentMargin = resources.getDimensionPixelSize(R.dimen.plugin_content_margin);

        // The toolbar shows by default; the setting only decides its starting visibility, and
        // HIDE_TOOLBAR can flip it later.
        if (preferences.getBoolean("setting_player_show_toolbar", true)) {
            actionBar.setVisibility(View.VISIBLE);
        } else {
            actionBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shared base for the player and trash windows. Phone-type overlay, not focusable so keys stay
     * with the app underneath, and non-touch-modal so touches outside the window pass through.
     * Top-left gravity makes x and y plain offsets from the top-left corner. Watch-outside-touch
     * and hardware acceleration are also set.
     */
    private WindowManager.LayoutParams createDefaultLayoutParams()
    {
        WindowManager.LayoutParams defaultParams = new WindowManager.LayoutParams();
        defaultParams.type        = WindowManager.LayoutParams.TYPE_PHONE;
        defaultParams.flags       = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        defaultParams.x           = 10;
        defaultParams.y           = 100;
        defaultParams.format      = PixelFormat.TRANSLUCENT;
        defaultParams.gravity     = Gravity.TOP | Gravity.LEFT;

        return defaultParams;
    }

    /**
     * Applies the collapsed size to the shared player params: NOT_FOCUSABLE ends up set and
     * DIM_BEHIND cleared. x and y are not touched, so the popup stays where it was dragged. It
     * returns the same static object, which callers pass to updateViewLayout.
     */
    private WindowManager.LayoutParams updatePopupLayout(int posX, int posY, int width, int height)
    {
        playerLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        playerLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        playerLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        playerLayoutParams.width  = width;
        playerLayoutParams.height = height;
        isCollapsed               = true;

        return playerLayoutParams;
    }

    /**
     * Expanded size: clears NOT_FOCUSABLE so the window can take focus and sets DIM_BEHIND so the
     * content behind it is dimmed. It mutates and returns the shared player params.
     */
    private WindowManager.LayoutParams setFullLayout(int posX, int posY, int width, int height) {
        playerLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        playerLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        playerLayoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        playerLayoutParams.width      = width;
        playerLayoutParams.height     = height;
        isCollapsed = false;

        return playerLayoutParams;
    }

    /**
     * Attached to coverVideoView, which covers the video only while collapsed. An up event less
     * than 200 ms after the down event counts as a tap and toggles collapse and expand; longer
     * presses are drags. Every event it handles returns true, so move and up events keep coming to
     * it.
     */
    private View.OnTouchListener createDragListener()
    {
        return new View.OnTouchListener()
        {
            private Boolean moved = false;
            private long    downTime;

            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                switch (event.getAction())
                {
                    // Records where the window and the finger started, and shows the trash bar as
                    // a drop target for the whole gesture.
                    case MotionEvent.ACTION_DOWN:
                        touchStartX    = playerLayoutParams.x;
                        touchStartY    = playerLayoutParams.y;
                        touchStartRawX = event.getRawX();
                        touchStartRawY = event.getRawY();
                        downTime = Calendar.getInstance().getTimeInMillis();
                        trashView.setVisibility(View.VISIBLE);
                        return true;

                    case MotionEvent.ACTION_UP:
                        trashView.setVisibility(View.GONE);

                        long now = Calendar.getInstance().getTimeInMillis();

                        // Tap: an expanded player collapses. A collapsed one expands only once the
                        // player reports ready; otherwise a wait toast is shown.
                        if (now - downTime < 200) {
                            if (!isCollapsed) {
                                collapsePlayer();
                                isCollapsed = true;
                            } else {
                                if (playerControlView.isReady()) {
                                    isCollapsed = false;
                                    if (isFullScreen) {
                                        // The width is built from the full screen height and the
                                        // height from the screen width (both less the system
                                        // bars), giving a sideways-sized window for the
                                        // full-screen layout.
                                        windowManager.updateViewLayout(playerRootView, enterFullScreen(screenHeight + statusBarHeight + navigationBarHeight, screenWidth - navigationBarHeight - statusBarHeight));
                                    } else {
                                        expandPlayer();
                                    }
                                } else {
                                    Toast.makeText(appContext, appContext.getString(R.string.please_wait_player), Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        // Drop test, run after every up event, taps included. With screenWidth
                        // 1080 the default popup height is 1080*9/32 = 303. With toolbar 144,
                        // screenHeight 1848, trash height 200 and status bar 72, the popup
                        // survives only if y + 303 + 144 < 1576, that is y < 1129. Otherwise the
                        // service stops.
                        if (playerLayoutParams.y + preferences.getInt("SETTING_POUP_HEIGHT", (screenWidth * 9 / 32))
                                + actionBarHeight < (screenHeight - resources.getDimensionPixelSize(R.dimen.view_trash_can_height)) - statusBarHeight) {
                            return true;
                        } else {
                            savePrefsAndStop();
                            return true;
                        }

                    case MotionEvent.ACTION_MOVE:
                        // The window moves by the same raw delta as the finger: a start x of 10
                        // and a finger moved 50 px right gives x = 60.
                        playerLayoutParams.x = touchStartX + (int)(event.getRawX() - touchStartRawX);
                        playerLayoutParams.y = touchStartY + (int)(event.getRawY() - touchStartRawY);

                        // Highlights the trash bar once the popup's bottom comes within a third of
                        // the trash height of the screen bottom. With the numbers above that is y
                        // >= 1848 - 66 - 447 = 1335.
                        if (playerLayoutParams.y + preferences.getInt("SETTING_POUP_HEIGHT", (screenWidth * 9 / 32))
                                + actionBarHeight >= screenHeight - (resources.getDimensionPixelSize(R.dimen.view_trash_can_height) / 3)) {
                            trashView.setBackground(resources.getDrawable(R.drawable.view_trash_background_activated));
                        } else {
                            trashView.setBackground(resources.getDrawable(R.drawable.view_trash_background));
                        }

                        windowManager.updateViewLayout(playerRootView, playerLayoutParams);
                        return true;
                    default:
                        return false;
                }
            }
        };
    }

    /**
     * Returns to the small popup. It makes coverVideoView visible again so taps and drags reach
     * the drag listener, restores margins and the shadow, hides the controls, and resizes the
     * window with the same formula onCreate uses.
     */
    private void collapsePlayer()
    {
        isCollapsed = true;

        if (preferences.getBoolean("setting_player_show_toolbar", true)) {
            actionBar.setVisibility(View.VISIBLE);
        }

        coverVideoView.setVisibility(View.VISIBLE);

        // Orientation is reset only when the params were left in landscape while full screen; in
        // that case isFullScreen is also cleared.
        if (isFullScreen) {
            if (playerLayoutParams.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                playerLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                isFullScreen = false;
            }
        }

        ViewGroup.MarginLayoutParams contentMarginParams = (ViewGroup.MarginLayoutParams)playerWrap.getLayoutParams();
        contentMarginParams.setMargins(contentMargin, contentMargin, contentMargin, contentMargin);
        playerWrap.setLayoutParams(contentMarginParams);

        ViewGroup.LayoutParams contentLayoutParams = playerContentWrap.getLayoutParams();
        contentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        playerControlView.setVisibility(View.GONE);
        shadowView.setVisibility(View.VISIBLE);
        playerContentWrap.setLayoutParams(contentLayoutParams);
        windowManager.updateViewLayout(playerRootView, updatePopupLayout(10, 100, preferences.getInt("SETTING_POUP_WIDTH", screenWidth / 2),
                preferences.getInt("SETTING_POUP_HEIGHT", (screenWidth / 2) * 9 / 16) + actionBarHeight + contentMargin - 2));
    }

    /**
     * Hides the cover so touches reach the player and its controls. It sizes the content wrapper
     * to the video height for the screen width, drops the margins and makes the window full size
     * with dimming. It sets no flag, so callers set isCollapsed themselves.
     */
    private void expandPlayer()
    {
        coverVideoView.setVisibility(View.GONE);
        actionBar.setVisibility(View.GONE);
        shadowView.setVisibility(View.GONE);

        ViewGroup.LayoutParams contentLayoutParams = playerContentWrap.getLayoutParams();
        contentLayoutParams.height = (int) AppUtils.convertDimension(appContext, AppUtils.videoHeightForWidth(screenWidth));
        playerContentWrap.setLayoutParams(contentLayoutParams);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)playerWrap.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);

        playerWrap.setLayoutParams(layoutParams);
        windowManager.updateViewLayout(playerRootView, setFullLayout(0, 0, (int) AppUtils.convertDimension(baseContext, screenWidth),
                (int) AppUtils.convertDimension(baseContext, screenHeight)));

        playerControlView.setVisibility(View.VISIBLE);
        playerControlView.toggleControls();
    }

    /**
     * A two-way toggle, so callers that run it after collapsing (the home and recents callbacks)
     * turn energy saving off again if it was already on.
     */
    private void toggleEnergySaving() {
        if (isSaveEnergy) {
            isSaveEnergy = false;
            playerInfoView.setVisibility(View.VISIBLE);
            playerWrap.setGravity(Gravity.NO_GRAVITY);
        } else {
            isSaveEnergy = true;
            playerInfoView.setVisibility(View.GONE);
            playerWrap.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Used only from a tap while isFullScreen is true. It strips the popup decoration, makes the
     * window focusable, pins it at 0,0 with the given size, fills it with the content wrapper and
     * sets both flags for the expanded full-screen state.
     */
    private WindowManager.LayoutParams enterFullScreen(int viewWidth, int viewHeight) {
        coverVideoView.setVisibility(View.GONE);
        actionBar.setVisibility(View.GONE);
        shadowView.setVisibility(View.GONE);
        playerLayoutParams.flags &= ~(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        playerLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)playerWrap.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        playerWrap.setLayoutParams(layoutParams);
        playerLayoutParams.width = viewWidth;
        playerLayoutParams.height = viewHeight;

        ViewGroup.LayoutParams rootParams = playerContentWrap.getLayoutParams();
        rootParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rootParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerContentWrap.setLayoutParams(rootParams);

        playerLayoutParams.x = 0;
        playerLayoutParams.y = 0;
        isCollapsed = false;
        isFullScreen = true;
        playerControlView.setVisibility(View.VISIBLE);
        playerControlView.toggleControls();

        return playerLayoutParams;
    }

    /**
     * Full-width bar anchored to the bottom-left corner. It mutates and returns the shared static
     * trash params, which are reused when the window is added again later.
     */
    public WindowManager.LayoutParams getTrashLayoutParams()
    {
        trashLayoutParams.width   = ViewGroup.LayoutParams.MATCH_PARENT;
        trashLayoutParams.height  = ViewGroup.LayoutParams.WRAP_CONTENT;
        trashLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        trashLayoutParams.x       = 0;
        trashLayoutParams.y       = 0;

        return trashLayoutParams;
    }

    private View.OnClickListener getCloseListener()
    {
        return closeListener;
    }

    private void setupListeners() {
        collapseDeleteButton.setOnClickListener(getCloseListener());
        coverVideoView.setOnTouchListener(createDragListener());

        hardwareReceiver.setListener(this);
        hardwareReceiver.register();

        // In full screen the back action is sent to the activity through its static instance;
        // otherwise an expanded player collapses.
        playerControlView.setBackLargePlayerListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (isFullScreen) {
                    FullScreenPlayerActivity.instance.onBackPressed();
                } else {
                    if (!isCollapsed) {
                        collapsePlayer();
                        isCollapsed = true;
                    }
                }
            }
        });

        // Close from the control bar. If full screen was showing, the content wrapper is first
        // moved back into playerWrap and both windows are attached again, so the later teardown
        // has views to detach.
        playerControlView.setCloseWindowListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (isFullScreen) {
                    isFullScreen = false;
                    ((ViewGroup) getPlayerContentWrap().getParent()).removeView(getPlayerContentWrap());
                    // After the content wrapper is removed, playerWrap is expected to hold its two
                    // other children at index 0 and 1. They are re-added with the content between
                    // them to keep the original order.
                    View viewAbove = getPlayerWrap().getChildAt(0);
                    View viewBelow = getPlayerWrap().getChildAt(1);
                    getPlayerWrap().removeAllViews();
                    getPlayerWrap().addView(viewAbove);
                    getPlayerWrap().addView(getPlayerContentWrap());
                    getPlayerWrap().addView(viewBelow);
                    windowManager.addView(trashView, trashLayoutParams);
                    windowManager.addView(playerRootView, playerLayoutParams);
                    FullScreenPlayerActivity.instance.finish();

                    // The receiver was nulled on entering full screen, and null is the signal that
                    // it needs a fresh instance and registration.
                    if (hardwareReceiver == null) {
                        hardwareReceiver = new HardwareReceiver(appContext);
                        hardwareReceiver.setListener(PlayBackService.this);
                        hardwareReceiver.register();
                    }
                }

                savePrefsAndStop();
            }
        });

        playerControlView.setFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFullScreen) {
                    isFullScreen = false;
                    if (FullScreenPlayerActivity.fullScreenActive) {
                        FullScreenPlayerActivity.instance.onBackPressed();
                    }
                } else {
                    // For fullscreen mode then we need to unregister the
                    // hardwares services
                    hardwareReceiver.unregister();
                    hardwareReceiver = null;
                    playerView.pause();
                    fullScreenIntent = new Intent(appContext, FullScreenPlayerActivity.class);
                    fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The windows' current params are saved before removal, so re-adding them
                    // later restores the same position and size.
                    playerLayoutParams = (WindowManager.LayoutParams)playerRootView.getLayoutParams();
                    trashLayoutParams = (WindowManager.LayoutParams)trashView.getLayoutParams();
                    windowManager.removeView(playerRootView);
                    windowManager.removeView(trashView);
                    // The start call comes from the application context, not an activity, which is
                    // why the intent carries FLAG_ACTIVITY_NEW_TASK.
                    appContext.startActivity(fullScreenIntent);
                    isFullScreen = true;
                }
            }
        });

        playerControlView.setLaunchAppListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Returning from full screen restores the view tree and windows as the close path
                // does. collapsePlayer runs while isFullScreen is still true, so a landscape
                // orientation gets reset before the flag is cleared.
                if (isFullScreen) {
                    ((ViewGroup) getPlayerContentWrap().getParent()).removeView(getPlayerContentWrap());
                    View viewAbove = getPlayerWrap().getChildAt(0);
                    View viewBelow = getPlayerWrap().getChildAt(1);
                    getPlayerWrap().removeAllViews();
                    getPlayerWrap().addView(viewAbove);
                    getPlayerWrap().addView(getPlayerContentWrap());
                    getPlayerWrap().addView(viewBelow);
                    windowManager.addView(trashView, trashLayoutParams);
                    windowManager.addView(playerRootView, playerLayoutParams);
                    playerView.resume();
                    FullScreenPlayerActivity.instance.finish();
                    collapsePlayer();
                    isFullScreen = false;

                    if (hardwareReceiver == null) {
                        hardwareReceiver = new HardwareReceiver(appContext);
                        hardwareReceiver.setListener(PlayBackService.this);
                        hardwareReceiver.register();
                    }
                } else {
                    // When not in full screen, the popup collapses and the main activity opens in
                    // a new task, since a service has no task of its own.
                    collapsePlayer();
                    Intent homeIntent = new Intent(appContext, MainActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);
                }
            }
        });

        playerControlView.setPlayerOptionListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                PopupMenu menu = new PopupMenu(appContext, view);
                menu.getMenuInflater().inflate(R.menu.player_menu, menu.getMenu());
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        switch (item.getItemId())
                        {
                            // A database connection is opened for each add and closed straight
                            // away, so nothing stays open between taps.
                            case R.id.add_play_video_to_favorite:
                                database = new VideoDatabase(appContext, "db.sqlite");
                                database.addVideo(currentVideo);
                                database.close();
                                break;
                            case R.id.share_play_video:
                                if (currentVideo.getTitle() != null) {
                                    // Before the chooser opens, a SAVEENERGY action is sent to
                                    // this service. It collapses an expanded player, or turns
                                    // energy saving off if it was on.
                                    Intent playerIntent = new Intent(appContext, PlayBackService.class);
                                    playerIntent.setAction("com.welnera.playtube.music.service.action.SAVEENERGY");
                                    startService(playerIntent);
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, currentVideo.getTitle() + " - Stream Tube App");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Youtube link: http://youtu.be/" + currentVideo.getVideoId() + "" +
                                            "\nLink this app: " + Uri.parse("https://play.google.com/store/apps/details?id=" + appContext.getPackageName()) + "\n" + currentVideo.getDescription());
                                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app_suggest)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                                break;
                        }

                        return true;
                    }
                });

                // The gravity setter is called only on API 23 and above, where PopupMenu supports
                // it.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    menu.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                }

                menu.show();
            }
        });

        playerControlView.setSkipPreviousListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Previous wraps around: at position 0 with 5 queued videos it jumps to index 4.
                if (queuePosition > 0) {
                    currentVideo = (Video)playQueue.getItem(--queuePosition);
                    AppUtils.log("Play", "Default" + playlistId);
                    loadVideo(queuePosition, currentVideo.getVideoId(), 0);
                } else {
                    queuePosition = playQueue.size() - 1;
                    currentVideo = (Video)playQueue.getItem(queuePosition);
                    loadVideo(queuePosition, currentVideo.getVideoId(), 0);
                }

                updateNotification();
            }
        });

        playerControlView.setSkipNextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next wraps around: at the last index it goes back to 0. With 5 videos, index 4
                // goes to 0.
                if (queuePosition < playQueue.size() - 1) {
                    currentVideo = (Video)playQueue.getItem(++queuePosition);
                    loadVideo(queuePosition, currentVideo.getVideoId(), 0);
                } else {
                    queuePosition = 0;
                    currentVideo = (Video)playQueue.getItem(queuePosition);
                    loadVideo(queuePosition, currentVideo.getVideoId(), 0);
                }

                updateNotification();
            }
        });

        playerControlView.setPlayQueueListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cycleRepeatMode();
            }
        });

        playerControlView.setPlayShuffListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between 0 and 1 and tints the button to show the new state; the value is
                // persisted on stop.
                if (shuffleMode == 0) {
                    shuffleMode = 1;
                    playerControlView.setPlayModTint(R.color.colorPrimary);
                } else {
                    playerControlView.setPlayModTint(R.color.c_antique_white);
                    shuffleMode = 0;
                }
            }
        });

        playerControlView.setSaveEnergyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEnergySaving();
            }
        });
    }

    /**
     * Builds the queue and suggestion lists with their adapters. The queue adapter gets the
     * queue's items and relatedAdapter gets relatedList, which loadRelatedVideos refills in place.
     * Changes to the queue are followed by notifyDataSetChanged calls.
     */
    private void setupPlayQueue() {
        this.playQueue = new PlayQueue<>();
        this.relatedList = new ArrayList<>();
        this.playQueueAdapter = new PlayQueueAdapter(appContext);
        this.relatedAdapter = new VideoListAdapter(appContext);
        this.relatedAdapter.setMode(3);
        playQueueAdapter.setItems(playQueue.getItems());
        playQueueAdapter.setEditable(false);
        relatedAdapter.setItems(relatedList);
        playerInfoView.getQueueList().setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        playerInfoView.getQueueList().setAdapter(playQueueAdapter);
        playerInfoView.getSuggestList().setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        playerInfoView.getSuggestList().setAdapter(relatedAdapter);
        playerInfoView.setOnPageChangedListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 1 of the info pager is the suggestion list. It is fetched on the first
                // visit and again only after currentVideo's id differs from the last one fetched.
                if (position != 1) {
                    return;
                }

                if (lastLoadedVideo == null) {
                    loadRelatedVideos(currentVideo.getVideoId());
                    lastLoadedVideo = currentVideo;
                }

                else if (!lastLoadedVideo.getVideoId().equals(currentVideo.getVideoId())) {
                    loadRelatedVideos(currentVideo.getVideoId());
                    lastLoadedVideo = currentVideo;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // The clicked row's index is used directly as queuePosition, since this adapter shows the
        // queue in order.
        playQueueAdapter.setItemClickListener(new PlayQueueAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ArrayList<Object> playQueue, int position) {
                currentVideo = (Video)playQueue.get(position);
                queuePosition = position;
                loadVideo(queuePosition, currentVideo.getVideoId(), 0);
                updateNotification();
            }
        });

        playQueueAdapter.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentVideo.getTitle() != null) {
                    Intent playerIntent = new Intent(appContext, PlayBackService.class);
                    playerIntent.setAction("com.welnera.playtube.music.service.action.SAVEENERGY");
                    startService(playerIntent);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, currentVideo.getTitle() + " - Stream Tube App");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Youtube link: http://youtu.be/" + currentVideo.getVideoId() + "" +
                            "\nLink this app: " + Uri.parse("https://play.google.com/store/apps/details?id=" + appContext.getPackageName()) + "\n" + currentVideo.getDescription());
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app_suggest)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });

        // A suggestion is appended to the queue only if absent, and its index is then looked up
        // with positionOf. A video already queued at 2 plays from index 2 rather than being added
        // again.
        relatedAdapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArrayList<Video> videoArray, int position) {
                currentVideo = videoArray.get(position);
                updateNotification();
                if (!playQueue.contains(currentVideo)) {
                    playQueue.add(currentVideo);
                    playQueueAdapter.notifyDataSetChanged();
                }

                queuePosition = playQueue.positionOf(currentVideo);
                loadVideo(queuePosition, currentVideo.getVideoId(), 0);
            }
        });

        int repeatIcon = R.drawable.ic_repeat_white_24dp;
        int tintColor = R.color.colorPrimary;
        // Starting icon and tint from the saved repeat mode: 1 shows repeat-one and 2 shows
        // repeat, both tinted primary. 0 or any other value shows repeat in the off tint.
        switch (repeatMode) {
            default:
                repeatIcon = R.drawable.ic_repeat_white_24dp;
                tintColor = R.color.c_floral_white;
                break;
            case 1:
                repeatIcon = R.drawable.ic_repeat_one_white_24dp;
                break;
            case 2:
                repeatIcon = R.drawable.ic_repeat_white_24dp;
                break;
        }

        playerControlView.setPlayQueueIcon(repeatIcon);
        playerControlView.setPlayQueueTint(tintColor);
    }

    /**
     * The queuePosition parameter hides the field of the same name. It cues the video from
     * startPosition, then highlights and scrolls to that row in the queue list.
     */
    public void loadVideo(int queuePosition, String videoId, long startPosition) {
        playerControlView.cueVideo(videoId, startPosition);
        playQueueAdapter.setSelectedPosition(queuePosition);
        playerInfoView.getQueueList().scrollToPosition(queuePosition);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // A null intent or a missing or empty action does nothing and returns START_NOT_STICKY.
        super.onStartCommand(intent, flags, startId);
        if (intent != null)
        {
            String action = intent.getAction();
            if (action == null || (action.length() <= 0)) {
                return START_NOT_STICKY;
            }

            if (intent.getAction().equals("com.welnera.playtube.music.service.action.PLAY"))
            {
                // PLAY reads the extras that startPlayback writes: position, playlist id and the
                // video list.
                queuePosition = intent.getIntExtra("VIDEO_POS", 0);
                String playlist = intent.getExtras().getString("VIDEO_PLAYLIST");
                ArrayList<Video> videoList = intent.getParcelableArrayListExtra("VIDEO_LIST");
                // With a playlist id, the queue is replaced when none was loaded before or when
                // the incoming list size differs. For the same id and the same size the queue is
                // kept, and for "chart_list" only the selected entry's video id is refreshed from
                // the incoming list. Any other id replaces the queue.
                if (playlist != null) {
                    if (playlistId == null || videoList.size() != playQueue.size()) {
                        playlistId = playlist;
                        playQueue.clear();
                        playQueue.addAll(videoList);
                        playQueueAdapter.notifyDataSetChanged();
                    } else if (playlistId.equals(playlist) && videoList.size() == playQueue.size()) {
                        if (playlistId.equals("chart_list")) {
                            ((Video)playQueue.getItem(queuePosition)).setVideoId(videoList.get(queuePosition).getVideoId());
                        }
                    } else {
                        playlistId = playlist;
                        playQueue.clear();
                        playQueue.addAll(videoList);
                        playQueueAdapter.notifyDataSetChanged();
                    }

                    // The requested position picks the current video; positionOf then re-derives
                    // the index so it matches where the video actually sits in the queue.
                    currentVideo = (Video)playQueue.getItem(queuePosition);
                    if (!playQueue.contains(currentVideo)) {
                        playQueue.add(currentVideo);
                    }

                    queuePosition = playQueue.positionOf(currentVideo);
                } else {
                    // Without a playlist id, only the first video of the list is used. The queue
                    // is cleared the first time only; after that the video is appended if absent.
                    // With queue [A, B] and an incoming [B], nothing is added and position becomes
                    // 1.
                    if (!dataCleared) {
                        playQueue.clear();
                        dataCleared = true;
                        AppUtils.log(TAG, "Clear Data");
                    }

                    if (playQueue != null && playQueue.size() >= 0) {
                        if (!playQueue.contains(videoList.get(0))) {
                            playQueue.add(videoList.get(0));
                        }
                    }


                    queuePosition = playQueue.positionOf(videoList.get(0));
                    currentVideo = (Video)playQueue.getItem(queuePosition);
                }

                updateNotification();

                // A ready player cues at once. Otherwise the player is initialised, and onReady
                // loads the current video once it can play.
                if (playerControlView.isReady()) {
                    playerView.cueVideo(currentVideo.getVideoId(), 0);
                } else {
                    playerControlView.initPlayer(new NoOpPlayerListener() {
                        @Override
                        public void onReady() {
                            loadVideo(queuePosition, currentVideo.getVideoId(), 0);
                        }

                        @Override
                        public void onStateChange(int status) {
                            switch (status) {
                                // 0: playback ended
                                case 0:
                                    // Repeat mode 0 moves on until the last video, then calls
                                    // play. Mode 1 pauses. Mode 2 moves on and wraps from the last
                                    // video back to index 0. Any other value calls play.
                                    switch (repeatMode) {
                                        case 0:
                                            if (queuePosition < playQueue.size() - 1) {
                                                currentVideo = (Video)playQueue.getItem(++queuePosition);
                                                loadVideo(queuePosition, currentVideo.getVideoId(), 0);
                                                updateNotification();
                                            } else {
                                                playerControlView.play();
                                            }
                                            break;
                                        case 1:
                                            playerControlView.pause();
                                            break;
                                        case 2:
                                            if (queuePosition < playQueue.size() - 1) {
                                                currentVideo = (Video)playQueue.getItem(++queuePosition);
                                                loadVideo(queuePosition, currentVideo.getVideoId(), 0);
                                            } else {
                                                queuePosition = 0;
                                                currentVideo = (Video)playQueue.getItem(queuePosition);
                                                loadVideo(queuePosition, currentVideo.getVideoId(), 0);
                                            }

                                            updateNotification();
                                            break;
                                        default:
                                            playerControlView.play();
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onVideoTitle(String videoTitle) {
                            // Passes the title reported by the player, with the current video's
                            // publish date and description, into the queue adapter's header
                            // details.
                            if (playQueueAdapter != null && videoTitle != null) {
                                playQueueAdapter.setTitle(videoTitle);
                                playQueueAdapter.setDetail(currentVideo.getPublishedAt());
                                playQueueAdapter.setDescription(currentVideo.getDescription());
                            }
                        }
                    }, true);
                }

                playQueueAdapter.notifyDataSetChanged();
            } else if (intent.getAction().equals("com.welnera.playtube.music.service.action.CLOSE")) {
                savePrefsAndStop();
            } else if (intent.getAction().equals("com.welnera.playtube.music.service.action.ZOOM")) {
                // ZOOM is the action behind tapping the notification's title or cover; it expands
                // only a collapsed popup.
                if (isCollapsed) {
                    expandPlayer();
                    isCollapsed = false;
                }
            } else if (intent.getAction().equals("com.welnera.playtube.music.service.action.ADDQUEUE")) {
                Video saveVideo = intent.getParcelableExtra("VIDEO_DATA");
                // A video already queued is not added twice; a toast reports the duplicate.
                if (playQueue.contains(saveVideo)) {
                    Toast.makeText(appContext, getText(R.string.had_been_added_play_queue), Toast.LENGTH_LONG).show();
                } else {
                    playQueue.add(saveVideo);
                }

                playQueueAdapter.notifyDataSetChanged();
            } else if (intent.getAction().equals("com.welnera.playtube.music.service.action.SAVEENERGY")) {
                // SAVEENERGY turns energy saving off if it is on; otherwise it only collapses an
                // expanded player and does not turn saving on.
                if (isSaveEnergy) {
                    toggleEnergySaving();
                } else {
                    if (!isCollapsed) {
                        collapsePlayer();
                        isCollapsed = true;
                    }
                }
            } else if (intent.getAction().equals("com.welnera.playtube.music.service.action.CHANGE")) {
                // CHANGE re-applies the collapsed layout, for example after preferred popup sizes
                // change, and only while collapsed.
                if (isCollapsed) {
                    collapsePlayer();
                }
            } else if (intent.getAction().equals("com.welnera.playtube.music.service.action.FULL_SCREENON")) {
                // Each FULL_* action first brings the hardware receiver back if entering full
                // screen dropped it. After that, FULL_SCREENON/OFF/UNLOCK repeat what onScreenOn,
                // onScreenOff and onUserPresent do.
                if (hardwareReceiver == null) {
                    hardwareReceiver = new HardwareReceiver(appContext);
                    hardwareReceiver.setListener(this);
                    hardwareReceiver.register();
                }

                if (preferences.getBoolean("SETTING_SHOW_NOTI", true)) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(appContext, R.style.AppTheme));
                    alert.setTitle(getString(R.string.youtube_error));
                    alert.setMessage(getString(R.string.youtube_terms));
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alert.setNegativeButton("DON'T SHOW AGAIN", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            preferences.edit().putBoolean("SETTING_SHOW_NOTI", false).apply();
                        }
                    });
                    AlertDialog alertDialog = alert.create();
                    // A system-error window type lets the dialog show from a service context above
                    // other windows; the extra flags let it appear over the lock screen.
                    alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
                    alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                    alertDialog.show();
                }
            } else if (intent.getAction().equals("com.welnera.playtube.music.service.action.FULL_SCREENOFF")) {
                if (hardwareReceiver == null) {
                    hardwareReceiver = new HardwareReceiver(appContext);
                    hardwareReceiver.setListener(this);
                    hardwareReceiver.register();
                }

                playerControlView.play();
                updateNotificationTitle(getString(R.string.youtube_terms));
            } else if (intent.getAction().equals("com.welnera.playtube.music.service.action.FULL_SCREENUNLOCK")) {
                if (hardwareReceiver == null) {
                    hardwareReceiver = new HardwareReceiver(appContext);
                    hardwareReceiver.setListener(this);
                    hardwareReceiver.register();
                }

                updateNotificationTitle(currentVideo.getTitle());
                playerControlView.pause();
            } else if (intent.getAction().equals("com.welnera.playtube.music.service.action.FULL_SCREENHOMEPRESS")) {
                if (hardwareReceiver == null) {
                    hardwareReceiver = new HardwareReceiver(appContext);
                    hardwareReceiver.setListener(this);
                    hardwareReceiver.register();
                }

                // Home or recents while full screen: unless collapsed, both windows are
                // re-attached with their saved params, playback resumes and the popup collapses.
                if (!isCollapsed) {
                    isFullScreen = false;
                    windowManager.addView(trashView, trashLayoutParams);
                    windowManager.addView(playerRootView, playerLayoutParams);
                    playerView.resume();
                    if (!isCollapsed) {
                        collapsePlayer();
                        isCollapsed = true;
                    }
                }
            } else if (intent.getAction().equals("com.welnera.playtube.music.service.action.FULL_SCREENRECENTPRESS")) {
                if (hardwareReceiver == null) {
                    hardwareReceiver = new HardwareReceiver(appContext);
                    hardwareReceiver.setListener(this);
                    hardwareReceiver.register();
                }

                if (!isCollapsed) {
                    isFullScreen = false;
                    windowManager.addView(trashView, trashLayoutParams);
                    windowManager.addView(playerRootView, playerLayoutParams);
                    playerView.resume();
                    if (!isCollapsed) {
                        collapsePlayer();
                        isCollapsed = true;
                    }
                }
            } else if (intent.getAction().equals("com.welnera.playtube.music.service.action.FULL_BACKPRESS")) {
                if (hardwareReceiver == null) {
                    hardwareReceiver = new HardwareReceiver(appContext);
                    hardwareReceiver.setListener(this);
                    hardwareReceiver.register();
                }

                // Back from full screen re-attaches both windows without collapsing, with the
                // content wrapper sized to the video height for the screen width and the shadow
                // shown.
                isFullScreen = false;
                ViewGroup.LayoutParams contentLayoutParams = playerContentWrap.getLayoutParams();
                contentLayoutParams.height = (int) AppUtils.convertDimension(baseContext, AppUtils.videoHeightForWidth(screenWidth));
                playerContentWrap.setLayoutParams(contentLayoutParams);
                shadowView.setVisibility(View.VISIBLE);
                windowManager.addView(trashView, trashLayoutParams);
                windowManager.addView(playerRootView, playerLayoutParams);
                playerView.resume();
            } else if (intent.getAction().equals("com.welnera.playtube.music.service.action.HIDE_TOOLBAR")) {
                // HIDE_TOOLBAR flips the toolbar's current visibility rather than always hiding
                // it.
                if (actionBar.getVisibility() == View.VISIBLE) {
                    actionBar.setVisibility(View.GONE);
                } else {
                    actionBar.setVisibility(View.VISIBLE);
                }
            } else if (intent.getAction().equals("com.welnera.playtube.music.service.action.COLLAPSE")) {

            }
        }

        // Not sticky: if the process is killed, the system does not restart this service with a
        // null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // In full screen the receiver is already unregistered and both windows are detached.
        if (hardwareReceiver != null) {
            hardwareReceiver.unregister();
        }
        playerControlView.release();

        // Views are removed only if still attached, because the full-screen path has already
        // removed both windows. The immediate removal detaches them before this instance goes
        // away.
        if (playerRootView != null && playerRootView.getParent() != null) {
            windowManager.removeViewImmediate(playerRootView);
        }

        if (trashView != null && trashView.getParent() != null) {
            windowManager.removeViewImmediate(trashView);
        }

        if (playerView != null) {
            try {
                playerView.pause();
                playerView.destroy();
            } catch (Exception exception) {
                ErrorLogger.log(exception);
            }
        }

        // Clearing the statics drops this instance's views and contexts, and lets the null checks
        // in onCreate build fresh layout params next time.
        hardwareReceiver       = null;
        windowManager          = null;
        playerLayoutParams     = null;
        trashLayoutParams      = null;
        appContext             = null;
        baseContext            = null;
        playerRootView         = null;
        trashView              = null;
        shadowView             = null;
        playerWrap             = null;
        playerContentWrap      = null;
        playerView             = null;
        playerControlView      = null;
        playerInfoView         = null;
        coverVideoView         = null;
        collapseDeleteButton   = null;
        actionBar              = null;
        layoutInflater         = null;
        notificationManager    = null;
        notification           = null;
        preferences            = null;
        resources              = null;
        playQueueAdapter       = null;
        playlistId             = null;
        apiClient              = null;
        playQueue              = null;
        closeListener          = null;
        // Passing true also removes the notification posted under id 101.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Started-only service: every control path uses intents or static helpers, and any bind
        // attempt throws.
        throw new UnsupportedOperationException("Cannot bind to this service.");
    }

    @Override
    public void onHomeKey()
    {
        // Only an expanded popup reacts. It collapses and energy saving is toggled, which hides
        // the info panel when saving was off.
        if (!isCollapsed && !isFullScreen) {
            collapsePlayer();
            toggleEnergySaving();
            isCollapsed = true;
        }
    }

    @Override
    public void onRecentApps()
    {
        if (!isCollapsed && !isFullScreen) {
            collapsePlayer();
            toggleEnergySaving();
            isCollapsed = true;
        }
    }

    @Override
    public void onScreenOff()
    {
        // When the screen turns off outside full screen, playback is told to play and the
        // notification title switches to the terms string.
        if (!isFullScreen) {
            playerControlView.play();
            updateNotificationTitle(getString(R.string.youtube_terms));
        }
    }

    @Override
    public void onScreenOn()
    {
        // The notice shows at screen-on unless the user chose not to see it again; that button
        // stores false under the same key checked here.
        if (preferences.getBoolean("SETTING_SHOW_NOTI", true) && !isFullScreen) {
            AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(appContext, R.style.AppTheme));
            alert.setTitle(getString(R.string.youtube_error));
            alert.setMessage(getString(R.string.youtube_terms));
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            });
            alert.setNegativeButton("DON'T SHOW AGAIN", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    preferences.edit().putBoolean("SETTING_SHOW_NOTI", false).apply();
                }
            });
            AlertDialog alertDialog = alert.create();
            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
            alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            alertDialog.show();
        }
    }

    @Override
    public void onUserPresent()
    {
        // Once the user unlocks outside full screen, the video title comes back and playback is
        // paused.
        if (!isFullScreen) {
            updateNotificationTitle(currentVideo.getTitle());
            playerControlView.pause();
        }
    }

    /**
     * Saves repeat and shuffle before stopping, so the next service start restores them in
     * initServices; stopping leads to onDestroy, which tears everything down.
     */
    private void savePrefsAndStop() {
        preferences.edit().putInt("SETTING_PLAYER_QUEUE", repeatMode).apply();
        preferences.edit().putInt("SETTING_PLAYER_SHUFF", shuffleMode).apply();
        stopSelf();
        stopForeground(true);
    }

    private void loadRelatedVideos(String videoId) {
        // Asks for related videos of the given id, passing "VN" and 20 to the URL builder. A null
        // response leaves the previous list on screen; a good one refills relatedList in place and
        // notifies the adapter.
        HttpClient.get().url(AppUtils.buildRelatedUrl(videoId, "VN", 20))
                .build().execute(new JsonCallback<SearchResponse>(apiClient.newRequestTag(),
                SearchResponse.class)
        {
            @Override
            public void onResponse(SearchResponse searchResponse, int code)
            {
                if (searchResponse != null)
                {
                    ArrayList<Video> videoArray = Video.fromSearchResults(searchResponse);
                    relatedList.clear();
                    relatedList.addAll(videoArray);
                    relatedAdapter.notifyDataChanged();
                }
            }
        });
    }

    /**
     * Cycles repeat 0 to 1 to 2 and back to 0; an unknown value resets to 0. Primary tint marks
     * modes 1 and 2, floral white marks off.
     */
    private void cycleRepeatMode() {
        int repeatIcon = R.drawable.ic_repeat_white_24dp;
        int tintColor = R.color.colorPrimary;
        switch (repeatMode) {
            case 0:
                repeatIcon = R.drawable.ic_repeat_one_white_24dp;
                repeatMode = 1;
                break;
            case 1:
                repeatIcon = R.drawable.ic_repeat_white_24dp;
                repeatMode = 2;
                break;
            case 2:
                repeatIcon = R.drawable.ic_repeat_white_24dp;
                tintColor = R.color.c_floral_white;
                repeatMode = 0;
                break;
            default:
                repeatIcon = R.drawable.ic_repeat_white_24dp;
                tintColor = R.color.c_floral_white;
                repeatMode = 0;
                break;
        }

        playerControlView.setPlayQueueIcon(repeatIcon);
        playerControlView.setPlayQueueTint(tintColor);
    }

    /**
     * The custom RemoteViews is the whole content, and contentIntent (the ZOOM PendingIntent)
     * handles taps on the body.
     */
    private Notification buildNotification(PendingIntent contentIntent)
    {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setSmallIcon(R.drawable.ic_music_video_white_24dp);
        notificationBuilder.setContent(this.notificationViews);

        notificationBuilder.setContentIntent(contentIntent);

        return notificationBuilder.build();
    }

    private void updateNotification()
    {
        // Each Picasso callback writes a cover bitmap into the shared RemoteViews and reposts the
        // notification in the field. The placeholder and error images are both the same drawable
        // resource, and both are read as BitmapDrawable.
        coverTarget = new Target()
        {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom)
            {
                if (bitmap != null) {
                    notificationViews.setImageViewBitmap(R.id.player_notification_cover, bitmap);
                } else {
                    notificationViews.setImageViewBitmap(R.id.player_notification_cover,
                            BitmapFactory.decodeResource(baseContext.getResources(), R.drawable.error));
                }

                if (notificationManager != null) {
                    notificationManager.notify(101, notification);
                }
            }

            @Override
            public void onBitmapFailed(Drawable drawable)
            {
                notificationViews.setImageViewBitmap(R.id.player_notification_cover, ((BitmapDrawable)drawable).getBitmap());
                if (notificationManager != null) {
                    notificationManager.notify(101, notification);
                }
            }

            @Override
            public void onPrepareLoad(Drawable drawable)
            {
                notificationViews.setImageViewBitmap(R.id.player_notification_cover, ((BitmapDrawable)drawable).getBitmap());
                if (notificationManager != null) {
                    notificationManager.notify(101, notification);
                }
            }
        };

        // A cover is requested only when the thumb URL is present and non-empty; otherwise the
        // last cover stays in the RemoteViews.
        if (currentVideo.getThumb() != null && !currentVideo.getThumb().isEmpty()) {
            Picasso.with(appContext).load(currentVideo.getThumb())
                    .placeholder(R.drawable.error)
                    .error(R.drawable.error).into(coverTarget);
        }

        notificationViews.setTextViewText(R.id.player_notification_title, currentVideo.getTitle());
        // The notification is rebuilt and posted under id 101, the id startForeground used, so it
        // replaces the foreground notification.
        notification = buildNotification(contentPendingIntent);
        notificationManager.notify(101, notification);
    }

    /**
     * Writes the new title into the shared RemoteViews and reposts the last built notification
     * under the same id.
     */
    private void updateNotificationTitle(String title)
    {
        notificationViews.setTextViewText(R.id.player_notification_title, title);
        notificationManager.notify(101, notification);
    }

    private void startForegroundNotification()
    {
        // Both PendingIntents use request code 0 but carry different actions, so the system keeps
        // them as separate PendingIntents. Title and cover send ZOOM and the close button sends
        // CLOSE.
        Intent contentIntent = new Intent(this, PlayBackService.class);
        Intent closeIntent = new Intent(this, PlayBackService.class);
        contentIntent.setAction("com.welnera.playtube.music.service.action.ZOOM");
        closeIntent.setAction("com.welnera.playtube.music.service.action.CLOSE");

        contentPendingIntent = PendingIntent.getService(this, 0, contentIntent, 0);
        notificationViews.setOnClickPendingIntent(R.id.player_notification_title, contentPendingIntent);
        notificationViews.setOnClickPendingIntent(R.id.player_notification_cover, contentPendingIntent);

        closePendingIntent = PendingIntent.getService(this, 0, closeIntent, 0);
        notificationViews.setOnClickPendingIntent(R.id.player_notification_close, closePendingIntent);

        notification = buildNotification(contentPendingIntent);
        // Posted as a foreground notification under id 101; every later notify uses this id.
        startForeground(101, notification);
    }

    public static PlayerView getPlayerView()
    {
        return playerView;
    }

    public static LinearLayout getPlayerWrap() {
        return  playerWrap;
    }

    public static RelativeLayout getPlayerContentWrap() {
        return playerContentWrap;
    }

    /**
     * Reuses one static Intent and overwrites its extras and action on each call; the keys match
     * what the PLAY branch of onStartCommand reads.
     */
    public static void startPlayback(Context context, String playlistId, ArrayList<Video> videoList, int position)
    {
        if (serviceIntent == null)
            serviceIntent = new Intent(context, PlayBackService.class);

        serviceIntent.putExtra("VIDEO_POS", position);
        serviceIntent.putExtra("VIDEO_PLAYLIST", playlistId);
        serviceIntent.putParcelableArrayListExtra("VIDEO_LIST", videoList);
        serviceIntent.setAction("com.welnera.playtube.music.service.action.PLAY");
        context.startService(serviceIntent);
    }

    /**
     * Shares the same static Intent and changes only its action, so extras set by an earlier
     * startPlayback stay on it and the HIDE_TOOLBAR branch ignores them.
     */
    public static void sendHideToolbar(Context context) {
        if (serviceIntent == null)
            serviceIntent = new Intent(context, PlayBackService.class);

        serviceIntent.setAction("com.welnera.playtube.music.service.action.HIDE_TOOLBAR");
        context.startService(serviceIntent);
    }
}
