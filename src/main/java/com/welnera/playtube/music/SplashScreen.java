/*
 * Plays three fades in a chain (icon, then app name, then content text), each started when the one
 * before ends, and then checks the overlay permission. Below API 23, or with the permission
 * already granted, MainActivity opens at once. Otherwise the user is sent to the system overlay
 * settings, and MainActivity opens on return only if the permission is now granted; if not, the
 * splash stays.
 */
package com.welnera.playtube.music;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnera.playtube.R;

import unnamed.AdUtils;

public class SplashScreen extends Activity{

    private Animation iconAnimation,appNameAnimation,contentAnimation;
    private ImageView iconView;
    private TextView appNameView,contentView;
    private LinearLayout splashLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splish);

        iconView = findViewById(R.id.icon_app);
        appNameView=findViewById(R.id.app_name);
        contentView=findViewById(R.id.tv_app_content);
        splashLayout=findViewById(R.id.view_splish);
        startAnimations();
    }

    private void startAnimations() {
        iconAnimation = AnimationUtils.loadAnimation(this,R.anim.welcome_fade_in);
        // setDuration replaces the duration given in the animation resource, so each step lasts
        // 300 ms.
        iconAnimation.setDuration(300);
        appNameAnimation = AnimationUtils.loadAnimation(this,R.anim.welcome_fade_in);
        appNameAnimation.setDuration(300);
        contentAnimation = AnimationUtils.loadAnimation(this,R.anim.welcome_fade_in);
        contentAnimation.setDuration(300);
        iconView.startAnimation(iconAnimation);
        // The listener is attached in the same UI-thread call as startAnimation, before the first
        // frame runs, so its end callback is not missed.
        iconAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iconView.setVisibility(View.VISIBLE);
                appNameView.startAnimation(appNameAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        appNameAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                appNameView.setVisibility(View.VISIBLE);
                contentView.startAnimation(contentAnimation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.VISIBLE);
                // Only the last fade in the chain leads on to the permission check and navigation.
                checkOverlayPermission();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    private void launchMain() {
        // The ad is requested before MainActivity starts, and finish() drops the splash from the
        // back stack.
        AdUtils.showAd(this);
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }


    public void checkOverlayPermission(){
        if(Build.VERSION.SDK_INT  < 23){
            launchMain();
        } else {
            // Settings.canDrawOverlays exists only from API 23, which is why the version is
            // checked first.
            if(Settings.canDrawOverlays(this)){
                launchMain();
            } else {
                Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                // The same request code is matched in onActivityResult.
                startActivityForResult(myIntent, 65635);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; the permission is read again instead, since that is what
        // decides whether to go on.
        if(requestCode==65635){
            if(Build.VERSION.SDK_INT  >= 23) {
                if (Settings.canDrawOverlays(this)) {
                    launchMain();
                }
            }
        }
    }
}
