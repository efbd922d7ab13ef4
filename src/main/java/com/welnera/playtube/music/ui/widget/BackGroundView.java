/*
 * A frame layout that overrides its base's back-key hook so that a back press starts
 * PlayBackService with a save-energy action intent instead of running the base behaviour; the
 * constructors only forward to the base frame layout.
 */
package com.welnera.playtube.music.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.welnera.playtube.lib.widget.FrameLayout;
import com.welnera.playtube.music.streamservice.PlayBackService;

public class BackGroundView extends FrameLayout {

    public BackGroundView(Context context) {
        super(context);
    }

    public BackGroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackGroundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BackGroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base implementation is not called, so a back press that reaches this view only triggers
     * the save-energy request.
     */
    @Override
    public void onBackKeyPressed() {
        startEnergySaving();
    }

    /**
     * Sends the action as a startService intent, so PlayBackService decides what it does; each
     * back press sends another intent.
     */
    private void startEnergySaving() {
        Intent intent = new Intent(getContext(), PlayBackService.class);
        intent.setAction("com.welnera.playtube.music.service.action.SAVEENERGY");
        getContext().startService(intent);
    }
}
