/*
 * Drives the screen at tab index 3 through MainScreen and checks the settings list there, which
 * holds one row titled with the popup player size string. Clicking that row opens a choice dialog.
 * Picking item 1 is expected to write the type, width and height into the SETTING_PRES preferences
 * and to send a CHANGE intent addressed to PlayBackService.
 */
package com.welnera.playtube.music.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.widget.SettingButton;
import com.welnera.playtube.music.MainScreen;
import com.welnera.playtube.music.streamservice.PlayBackService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import unnamed.TestApi;
import unnamed.TestUi;

@RunWith(RobolectricTestRunner.class)
public class MoreOptionTest {
    private MainScreen main;

    @After
    public void tearDown() {
        main.close();
    }

    @Test
    public void thePopupSizeRowStoresTheChoiceAndTellsThePlayer() throws Exception {
        TestApi.start();
        Context app = RuntimeEnvironment.getApplication();
        TestUi.markRunning(PlayBackService.class);
        main = MainScreen.start();
        main.tab(3);
        assertTrue(main.top() instanceof MoreOptionFragment);
        ViewGroup list = main.view(R.id.sv_more_option);
        assertEquals(1, list.getChildCount());
        SettingButton row = (SettingButton) list.getChildAt(0);
        // The title is read as the first child of the first child of the row's item view, so any
        // change to SettingButton's layout nesting breaks this cast chain.
        assertEquals(app.getString(R.string.setting_poup_player_size),
                ((TextView) ((ViewGroup) ((ViewGroup) row.getItemView().getChildAt(0))).getChildAt(0)).getText());

        row.getItemView().performClick();
        AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
        // Item index 1 in the size dialog is expected to be stored as popup type 1.
        shadowOf(sizes).clickOnItem(1);
        main.settle();
        // Every lookup below defaults to -1, so a key that was never written fails its assertion
        // instead of matching by chance.
        SharedPreferences settings = app.getSharedPreferences("SETTING_PRES", 0);
        int width = app.getResources().getDisplayMetrics().widthPixels;
        assertEquals(1, settings.getInt("SETTING_POUP_TYPE", -1));
        // The expected sizes use left-to-right integer division on the screen width: for 1080
        // pixels, 1080 / 3 = 360 and 360 * 9 / 16 = 3240 / 16 = 202, with the fraction dropped.
        assertEquals(width / 3, settings.getInt("SETTING_POUP_WIDTH", -1));
        assertEquals(width / 3 * 9 / 16, settings.getInt("SETTING_POUP_HEIGHT", -1));
        // The change must reach the player as a service intent whose component is PlayBackService.
        Intent change = MainScreen.nextService("com.welnera.playtube.music.service.action.CHANGE");
        assertEquals(PlayBackService.class.getName(), change.getComponent().getClassName());
    }
}
