package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the fragment-stack library's SupportActivity, which no registry serves: just the
 * members the app calls, done with real support-library fragment transactions. A root fragment
 * is loaded into a container; started fragments are added over the current one in that container
 * with a back-stack entry, and back pops them before it leaves the activity.
 */
public class SupportActivity extends AppCompatActivity {
    private int rootContainerId;

    public void loadRootFragment(int containerId, Fragment fragment) {
        rootContainerId = containerId;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commit();
    }

    public <T extends Fragment> T findFragment(Class<T> type) {
        return type.cast(getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    public void showHideFragment(Fragment show, Fragment hide) {
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
    }

    public void start(Fragment fragment, int launchMode) {
        String tag = fragment.getClass().getName();
        getSupportFragmentManager().beginTransaction()
                .add(rootContainerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void onBackPressedSupport() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }
}
