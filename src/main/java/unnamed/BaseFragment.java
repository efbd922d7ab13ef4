package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the screens: the tabs and, through FragmentContent, the screens pushed over them.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    /** Gives the screen's toolbar the app's look. */
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitleTextColor(ContextCompat.getColor(context, android.R.color.white));
    }

    /** Runs a failed load again after three seconds, if this screen still has its view then. */
    protected void retryLater(final Runnable load) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    load.run();
                }
            }
        }, 3000);
    }

    /** Pushes a screen over this one on the activity's fragment stack. */
    public void openFragment(FragmentContent fragment) {
        ((SupportActivity) activity).start(fragment, 0);
    }
}
