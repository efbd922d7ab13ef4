/*
 * Sets up the application: installs MultiDex, gives HttpClient an OkHttp client with 10-second
 * connect and read timeouts, and writes default settings when the stored settings version is
 * absent or different. It then applies the saved dark-mode choice.
 */
package com.welnera.playtube.music.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.AppUtils;
import unnamed.HttpClient;

public class App extends MultiDexApplication {
    private SharedPreferences settings;
    @Override
    public void onCreate() {
        super.onCreate();
        initHttpClient();
        initSettings();
    }
    private void initSettings(){
        settings = getSharedPreferences("SETTING_PRES", MODE_PRIVATE);
        // write the defaults when the stored settings version differs
        if(!settings.contains("setting_version") ||
                5!= settings.getInt("setting_version", 5)){
            SharedPreferences.Editor pre = settings.edit();
            pre.putInt("setting_version", 5)
            .putInt("SETTING_POUP_TYPE", 0)
            .putInt("SETTING_POUP_WIDTH", AppUtils.getScreenWidth(getBaseContext())/2)
            .putInt("SETTING_POUP_HEIGHT", AppUtils.getScreenWidth(getBaseContext())* 9/32)
            .putInt("SETTING_PLAYER_QUEUE", 0)
            .putInt("SETTING_PLAYER_SHUFF", 0)
            .putBoolean("SETTING_SHOW_NOTI", true)
            .putBoolean("SETTING_ISPOUP", true)
            .putBoolean("SETTING_SHOW_RATE", true)
            .putBoolean("setting_dark_mode", false)
            .putBoolean("SETTING_IS_YOUTUBE_LOGIN", false)
            .putString("SETTING_APP_ACCESS_TOKEN", null)
            .putString("SETTING_APP_EMAIL", null)
            .putString("setting_user_avatar", null)
            .putBoolean("setting_player_show_toolbar", true);
            // A positive stored time is kept; only a missing, zero or negative value is written as
            // 0.
            if(settings.getLong("SETTING_SHOW_RATE_AFTER_TIME", 0)<=0){
                pre.putLong("SETTING_SHOW_RATE_AFTER_TIME", 0L);
            }
            pre.apply();
        }
        // Runs on every start, whether or not the defaults were just written.
        AppUtils.setDarkMode(this, settings.getBoolean("setting_dark_mode", false));
    }
    private void initHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        HttpClient.init(okHttpClient);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can load before initHttpClient
        // needs them.
        MultiDex.install(this);
    }
}
