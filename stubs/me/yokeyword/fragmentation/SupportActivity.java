package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the fragment-stack library's SupportActivity, which no registry serves: just the
 * members the app calls, done with real support-library fragment transactions. A root fragment
 * is loaded into a container; a started fragment is added over the current one in that container,
 * which the same back-stack entry hides, so back pops it and shows the covered one again before it
 * leaves the activity.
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
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = currentFragment();
        if (current != null) {
            transaction.hide(current);
        }
        transaction.add(rootContainerId, fragment, tag).addToBackStack(tag).commit();
    }

    /** The last added fragment that shows in the container, or null. */
    private Fragment currentFragment() {
        Fragment current = null;
        for (Fragment added : getSupportFragmentManager().getFragments()) {
            if (added.getId() == rootContainerId && !added.isHidden()) {
                current = added;
            }
        }
        return current;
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
