package com.welnera.playtube.music;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.TestApi;
import unnamed.TestUi;

/**
 * Drives the main screen as a user would, against the API stand-in.
 */
public final class MainScreen {
    public final MainActivity activity;
    private final ActivityController<MainActivity> controller;

    private MainScreen(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Starts the main screen; the API address is the test's to set first. */
    public static MainScreen start() throws Exception {
        TestUi.serveScheduleService();
        MainScreen screen = new MainScreen(Robolectric.buildActivity(MainActivity.class).setup());
        screen.settle();
        return screen;
    }

    /** Makes the screen again from its saved state, as Android does after a rotation. */
    public MainScreen recreate() throws Exception {
        MainScreen screen = new MainScreen(controller.recreate());
        screen.settle();
        return screen;
    }

    /** Leaves the app, as the user does between two tests. */
    public void close() {
        controller.pause().stop().destroy();
    }

    public void waitFor(Callable<Boolean> done) throws Exception {
        TestApi.waitFor(done);
    }

    public void settle() throws Exception {
        TestApi.waitFor(() -> true);
    }

    public void tab(int position) throws Exception {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(com.welnera.playtube.R.id.bottomBar)).getChildAt(0);
        tabs.getChildAt(position).performClick();
        settle();
    }

    /** The fragments that show, in the order they were added. */
    private List<Fragment> visible() {
        List<Fragment> visible = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                visible.add(f);
            }
        }
        return visible;
    }

    /** The classes of the screens that show, bottom first. */
    public List<Class<?>> showing() {
        List<Class<?>> showing = new ArrayList<>();
        for (Fragment f : visible()) {
            showing.add(f.getClass());
        }
        return showing;
    }

    /** The screen on top: the last fragment that shows. */
    public Fragment top() {
        List<Fragment> visible = visible();
        return visible.isEmpty() ? null : visible.get(visible.size() - 1);
    }

    public <V extends View> V view(int id) {
        return top().getView().findViewById(id);
    }

    /** Whether the view draws an arc, as a spinner does while it loads. */
    public boolean drawsArc(int viewId) {
        final boolean[] drawn = {false};
        view(viewId).draw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                drawn[0] = true;
            }
        });
        return drawn[0];
    }

    public CharSequence title(int toolbarId) {
        return ((Toolbar) view(toolbarId)).getTitle();
    }

    public int count(int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) view(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public void click(int listId, int position) throws Exception {
        RecyclerView list = view(listId);
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Scrolls a list to its end, as a user nearing the end of it. */
    public void scrollToEnd(int listId) throws Exception {
        RecyclerView list = view(listId);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    /** The toolbar's back arrow. */
    public void navigateUp(int toolbarId) throws Exception {
        Toolbar toolbar = view(toolbarId);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle();
    }

    public void menu(int toolbarId, int itemId) throws Exception {
        ((Toolbar) view(toolbarId)).getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    public void back() throws Exception {
        activity.onBackPressed();
        settle();
    }

    /** The playback request that a tap sent to PlayBackService. */
    public static Intent nextPlayback() {
        return nextService("com.welnera.playtube.music.service.action.PLAY");
    }

    /** The next service request with the action that the app started. */
    public static Intent nextService(String action) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }
}
