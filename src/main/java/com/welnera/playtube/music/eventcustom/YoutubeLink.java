package com.welnera.playtube.music.eventcustom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.welnera.playtube.music.streamservice.YoutubeLinkService;

import me.yokeyword.fragmentation.SupportActivity;

import unnamed.AppUtils;

/**
 * Trampoline activity with no UI. It pulls a video id out of a link or a share and hands it to
 * YoutubeLinkService, then finishes in onCreate.
 */
public class YoutubeLink extends SupportActivity{

    /**
     * Returns false for a null intent, an intent with another action or none, a "Play_GCM" with no
     * video id, or a share with no text. Every path that reaches
     * handleUri returns true. ACTION_VIEW uses the intent data, "Play_GCM" builds a watch URL from
     * the "video_id" extra, and ACTION_SEND parses the shared text.
     */
    private boolean handleIntent(Context context, Intent intent) {
        if(intent == null) {
            return false;
        }

        String action;

        do {
            action = intent.getAction();
            if(Intent.ACTION_VIEW.equals(action)) {
                return handleView(intent, context);
            }else if ("Play_GCM".equals(action)){
                String stringUri = "https://www.youtube.com/watch?v=" + intent.getStringExtra("video_id");

                if(intent.getStringExtra("video_id") == null) {
                    return false;
                }
                try {
                    return handleUri(context, Uri.parse(stringUri));
                } catch (Exception e) {
                    return true;
                }
            } else if (!Intent.ACTION_SEND.equals(action)) {
                return false;
            }
        } while(!Intent.ACTION_SEND.equals(action));

        return handleText(intent, context);
    }

    /**
     * Returns true even when no id is found. Any host ending in "youtube.com" (m.youtube.com,
     * music.youtube.com) is read through its v parameter. Playback always starts at 0.
     */
    private boolean handleUri(Context context, Uri uri) {
        if(uri != null) {
            String host = uri.getHost();
            if(host != null) {
                if(host.endsWith("youtube.com")) {
                    String videoId = uri.getQueryParameter("v");
                    AppUtils.log("YoutubeLink.class", host);
                    if(videoId != null) {
                        // Start loading and playing the linked video
                        YoutubeLinkService.start(context, videoId, 0);
                    }
                } else if(host.equalsIgnoreCase("youtu.be")) {
                    // Short youtu.be links carry the video id as the last path segment
                    String videoId = uri.getLastPathSegment();
                    if (!TextUtils.isEmpty(videoId)){
                        YoutubeLinkService.start(context, videoId, 0);
                    }
                }
            }
        }
        return true;
    }

    private boolean handleText(Intent intent, Context context) {
        String textURI = intent.getStringExtra(Intent.EXTRA_TEXT);
        if(textURI == null) {
            return false;
        }
        try {
            return handleUri(context, Uri.parse(textURI));
        } catch (Exception e) {
            return true;
        }
    }

    private boolean handleView(Intent intent, Context context) {
        return handleUri(context, intent.getData());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result of handleIntent does not change anything here, because the activity finishes
        // either way.
        handleIntent(this, getIntent());
        finish();
    }
}
