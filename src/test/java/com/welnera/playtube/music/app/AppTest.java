/*
 * Checks the defaults that App writes to the SETTING_PRES preferences, and how a stored
 * setting_version decides whether they are rewritten when onCreate runs again. Robolectric has
 * already created the App, so the first test reads what the first start stored.
 */
package com.welnera.playtube.music.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    private SharedPreferences prefs() {
        return app().getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);
    }

    @Test
    public void firstStartWritesDefaultsWithPopupSizeFromScreenWidth() {
        SharedPreferences p = prefs();
        // Popup size follows screen width: a 320-pixel screen gives width 160 and height 320 * 9 /
        // 32 = 90, a 16:9 box.
        int width = app().getResources().getDisplayMetrics().widthPixels;
        assertEquals(5, p.getInt("setting_version", 0));
        assertEquals(width / 2, p.getInt("SETTING_POUP_WIDTH", -1));
        assertEquals(width * 9 / 32, p.getInt("SETTING_POUP_HEIGHT", -1));
        assertTrue(p.getBoolean("SETTING_SHOW_NOTI", false));
        assertFalse(p.getBoolean("setting_dark_mode", true));
        assertEquals(0L, p.getLong("SETTING_SHOW_RATE_AFTER_TIME", -1));
    }

    @Test
    public void otherVersionResetsChoicesButKeepsPositiveRateTime() {
        // commit writes synchronously, so the next onCreate sees version 4.
        prefs().edit().putInt("setting_version", 4).putInt("SETTING_POUP_TYPE", 2)
                .putLong("SETTING_SHOW_RATE_AFTER_TIME", 1234L).commit();
        app().onCreate();
        assertEquals(5, prefs().getInt("setting_version", 0));
        // A version other than 5 resets the popup type to 0 and stamps version 5, yet a rate time
        // above zero survives.
        assertEquals(0, prefs().getInt("SETTING_POUP_TYPE", -1));
        assertEquals(1234L, prefs().getLong("SETTING_SHOW_RATE_AFTER_TIME", 0));
    }

    @Test
    public void versionFiveKeepsChoicesAndDarkModeFollowsFlag() {
        prefs().edit().putInt("SETTING_POUP_TYPE", 2).putBoolean("setting_dark_mode", true).commit();
        app().onCreate();
        assertEquals(2, prefs().getInt("SETTING_POUP_TYPE", -1));
        // Each onCreate applies setting_dark_mode to the default night mode: YES when the flag is
        // true, NO when it is false.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        prefs().edit().putBoolean("setting_dark_mode", false).commit();
        app().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
