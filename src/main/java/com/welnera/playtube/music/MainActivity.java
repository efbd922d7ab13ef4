/*
 * Hosts four tab fragments under a bottom bar, using Fragmentation's SupportActivity to show and
 * hide them. On a fresh start only the first tab is loaded as root, and the others are made the
 * first time their tab is chosen; on recreation each is looked up by class. A schedule connector
 * is bound in onCreate and unbound in onStop, and two seconds after creation a reminder is booked
 * for the next 18:00. Ad display is rate-limited through a counter shared in AppUtils.
 */
package com.welnera.playtube.music;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnera.playtube.R;
import com.welnera.playtube.music.ui.fragment.ExplorerFragment;
import com.welnera.playtube.music.ui.fragment.MoreOptionFragment;
import com.welnera.playtube.music.ui.fragment.PersonalFragment;
import com.welnera.playtube.music.ui.fragment.TrendingFragment;
import com.welnera.playtube.music.ui.widget.BottomBar;
import com.welnera.playtube.music.ui.widget.BottomBarTab;

import java.util.Calendar;

import me.yokeyword.fragmentation.SupportActivity;

import unnamed.AdUtils;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.ScheduleServiceConnector;

public class MainActivity extends SupportActivity {

    /**
     * Filled by ButterKnife.bind through MainActivity_ViewBinding, so it cannot be private.
     */
    @BindView(R.id.bottomBar)
    protected BottomBar mBottomBar;

    /**
     * Enum constants are built once, when the enum is initialized, so their fragments only name
     * each tab's class. Each MainActivity makes its own fragment of that class.
     */
    enum MainTab {
        TabOne(ExplorerFragment.newInstance()),
        TabTwo(TrendingFragment.newInstance()),
        TabThree(PersonalFragment.newInstance()),
        TabFour(MoreOptionFragment.newInstance());

        BaseFragment fragment;

        MainTab(BaseFragment fragment) {
            this.fragment = fragment;
        }

        public BaseFragment getFragment() {
            return fragment;
        }

    }

    private Resources resources;
    /**
     * Indexed by tab position, matching MainTab's order; an entry stays null until its tab is
     * first opened or found again after recreation.
     */
    private BaseFragment[] fragments = new BaseFragment[4];
    private ScheduleServiceConnector scheduler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_activity_home);
        ButterKnife.bind(this);
        // Bound once here; onStop unbinds it and onStart does not bind it again.
        scheduler = new ScheduleServiceConnector(this);
        scheduler.bind();
        resources = getResources();

        if (savedInstanceState == null) {
            fragments[0] = ExplorerFragment.newInstance();
            loadRootFragment(R.id.main_fragment, fragments[0]);

        } else {
            // activity recreated: look up the fragments already added
            fragments[0] = findFragment(ExplorerFragment.class);
            fragments[1] = findFragment(TrendingFragment.class);
            fragments[2] = findFragment(PersonalFragment.class);
            fragments[3] = findFragment(MoreOptionFragment.class);
        }
        setupBottomBar();

        // Starts the one-minute window, so early calls to showAdIfDue show an ad only on the count
        // rule.
        lastShowTime = System.currentTimeMillis();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs two seconds after creation on the main thread's Handler.
                scheduleDailyReminder();
            }
        },2000);
    }


    private  long lastShowTime;

    public void showAdIfDue(){
        long currentTime = System.currentTimeMillis();
        // Example: with the counter at 0 an ad shows; at 1 and 2 within a minute nothing shows; at
        // 3 it shows again. The counter goes up on every call, shown or not.
        long elapsedMillis = currentTime - lastShowTime;
        // every third call, or once more than a minute has passed
        if(AppUtils.adRequestCount%3==0||elapsedMillis>(60*1000)){
            lastShowTime = System.currentTimeMillis();
            AdUtils.showAd(this);
        }
        AppUtils.adRequestCount++;
    }
    public void showAd(){
        AdUtils.showAd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setupBottomBar() {
        mBottomBar.addTab(new BottomBarTab(
                this, R.drawable.ic_explore_white_24dp, resources.getString(R.string.tab_explorer)))
                .addTab(new BottomBarTab(
                        this, R.drawable.ic_stars_white_24dp, resources.getString(R.string.tab_trending)))
                .addTab(new BottomBarTab(
                        this, R.drawable.ic_favorite_white_24dp, resources.getString(R.string.tab_my_video)))
                .addTab(new BottomBarTab(
                        this, R.drawable.ic_more_horiz_white_24dp, resources.getString(R.string.tab_more)));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabChanged(int newPos, int oldPos) {
                // Stays null unless the fragment was made before and the fragment manager still
                // holds it.
                BaseFragment nextFragment = null;
                if (fragments[newPos] != null) {
                    nextFragment = findFragment(fragments[newPos].getClass());
                } else {
                    // A fresh fragment is made from the class named by the MainTab constant at
                    // this position, not from the constant's own instance.
                    fragments[newPos] = (BaseFragment) Fragment.instantiate(MainActivity.this,
                            MainTab.values()[newPos].getFragment().getClass().getName());
                }

                if (nextFragment != null) {
                    showHideFragment(fragments[newPos], fragments[oldPos]);
                } else {
                    // A fragment that is new, or that the manager no longer holds, is started, and
                    // the old tab is hidden in a separate fade transaction.
                    start(fragments[newPos], 2);
                    FragmentTransaction transaction =
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    transaction.hide(fragments[oldPos]);
                    transaction.commit();
                }
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }
        });
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();
        if(scheduler!=null) {
            // Null only if onStop ran before onCreate finished binding.
            scheduler.unbind();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void scheduleDailyReminder(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day =  calendar.get(Calendar.DAY_OF_MONTH);
        int time =  calendar.get(Calendar.HOUR_OF_DAY);
        // Example: at 17:30 the reminder is today at 18:00:00; at 18:05 it is tomorrow at
        // 18:00:00. Hour 18 itself counts as past. A lenient Calendar, the default, rolls day + 1
        // on a month's last day into the next month.
        if(time < 18){
            calendar.set(year, month, day);
        }  else {
            calendar.set(year, month, day + 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        scheduler.schedule(calendar);
    }
}
