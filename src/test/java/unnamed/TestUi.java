package unnamed;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Hosts a view in a started activity and lets it lay out, as a screen would show it.
 */
public final class TestUi {
    private TestUi() {
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static <V extends View> V show(Activity activity, V view) {
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();
        return view;
    }

    public static RecyclerView list(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        return show(activity, list);
    }
}
