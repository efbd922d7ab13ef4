/*
 * Runs the app start as a launcher would, under Robolectric. It finds the single launcher activity
 * that the manifest declares, checks that the splash begins with its icon and texts hidden and
 * shows them after a second, and then follows the intent the splash starts. One test grants the
 * overlay permission and walks the four bottom tabs of MainActivity. The other withholds the
 * permission and checks that the splash asks for it first. MainActivity starts only once a result
 * arrives with the permission granted.
 */
package com.welnera.playtube.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.fragment.ExplorerFragment;
import com.welnera.playtube.music.ui.fragment.MoreOptionFragment;
import com.welnera.playtube.music.ui.fragment.PersonalFragment;
import com.welnera.playtube.music.ui.fragment.TrendingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.List;

import unnamed.TestApi;
import unnamed.TestUi;

/** The start job: the launcher that the manifest declares, the splash, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        TestApi.start();
        TestUi.serveScheduleService();
    }

    private static Activity launch() throws Exception {
        // Same query a home screen makes: MAIN with the LAUNCHER category, limited to this app's
        // package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Exactly one activity may answer the launcher. Its class is loaded by name, so the test
        // follows the manifest rather than a fixed class.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, main).create();
        // Checked after create but before start, before the views are made visible.
        for (int id : new int[]{R.id.icon_app, R.id.app_name, R.id.tv_app_content}) {
            assertEquals(View.INVISIBLE, controller.get().findViewById(id).getVisibility());
        }
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static void splashRuns(Activity splash) {
        // Advances the main looper's clock by one second so the splash's delayed work runs and the
        // three views become visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int id : new int[]{R.id.icon_app, R.id.app_name, R.id.tv_app_content}) {
            assertEquals(View.VISIBLE, splash.findViewById(id).getVisibility());
        }
    }

    private static void shown(MainActivity main, Class<? extends Fragment> tab) {
        // A tab counts as shown only if MainActivity finds its fragment and that fragment is
        // visible. The class name labels a failure.
        Fragment fragment = main.findFragment(tab);
        assertTrue(tab.getSimpleName(), fragment != null && fragment.isVisible());
    }

    @Test
    public void splashFadesInAndOpensTheMainScreenWithItsFourTabs() throws Exception {
        // ShadowSettings decides what canDrawOverlays reports, and so which path the splash takes.
        ShadowSettings.setCanDrawOverlays(true);
        Activity splash = launch();
        assertTrue(splash instanceof SplashScreen);
        splashRuns(splash);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The bottom bar's first child holds the tab views, one per screen.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        shown(main, ExplorerFragment.class);

        Class[] screens = {TrendingFragment.class, PersonalFragment.class, MoreOptionFragment.class,
                ExplorerFragment.class};
        for (int i = 0; i < screens.length; i++) {
            // (i + 1) % 4 clicks tabs 1, 2, 3 and then 0, so the expected screens are Trending,
            // Personal, MoreOption and finally Explorer again.
            tabs.getChildAt((i + 1) % 4).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shown(main, screens[i]);
        }
    }

    @Test
    public void withoutOverlayPermissionTheSplashAsksAndWaitsForIt() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        Activity splash = launch();
        splashRuns(splash);
        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.IntentForResult ask = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        assertEquals(65635, ask.requestCode);
        // Robolectric also records a for-result start as a started activity, so the same intent
        // comes back once and then nothing does.
        assertEquals(ask.intent, shadow.getNextStartedActivity());
        assertNull(shadow.getNextStartedActivity());

        // A cancelled result while the permission is still missing starts nothing. Once the
        // permission is granted, an OK result opens MainActivity.
        shadow.receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        ShadowSettings.setCanDrawOverlays(true);
        shadow.receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
