package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnera.playtube.music.streamservice.ScheduleService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * Hosts a view in a started activity and lets it lay out, as a screen would show it.
 */
public final class TestUi {
    private TestUi() {
    }

    /** Lets bindService reach the real ScheduleService, as Android joins them. */
    public static void serveScheduleService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ScheduleService.class);
        IBinder binder = Robolectric.buildService(ScheduleService.class).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, ScheduleService.class), binder);
    }

    /** Tells ActivityManager that a service runs, as Android reports a started service. */
    public static void markRunning(Class<?> service) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, service);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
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
