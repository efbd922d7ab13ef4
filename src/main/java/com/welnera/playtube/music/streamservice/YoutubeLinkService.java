/*
 * Turns a YouTube video id into playback. start or createIntent packs the id into an intent, and
 * the IntentService delivers it to onHandleIntent on a worker thread. onHandleIntent then posts a
 * request for the video's details to the main thread. When the JSON response arrives, its first
 * item becomes a one-entry Video list that is handed to PlayBackService. Without a video id, an
 * error toast is shown instead.
 */
package com.welnera.playtube.music.streamservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ChannelResponse;
import unnamed.HttpClient;
import unnamed.JsonCallback;
import unnamed.Video;

public class YoutubeLinkService extends IntentService {
    static class Extras{
        static final String EXTRA_YOUTUBE_VIDEO_ID = "YouTubeLinkService.Extras.EXTRA_YOUTUBE_VIDEO_ID";
        static final String EXTRA_START_TIME = "YouTubeLinkService.Extras.EXTRA_START_TIME";
    }

    /**
     * One Intent is shared by every createIntent call. Each call overwrites its extras and returns
     * that same object.
     */
    private static Intent cachedIntent;

    public YoutubeLinkService(){
        super("YoutubeLinkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String videoId = getVideoId(intent);
        if(videoId == null) {
            Toast.makeText(this,"Get Video Error",Toast.LENGTH_LONG).show();
        } else {

            // The request is built and run from the main looper. onHandleIntent returns right
            // after posting and does not wait for the response.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ApiClient apiClient= new ApiClient();

                    apiClient.getBuilder().build();

                    HttpClient.get().url(AppUtils.buildVideoRequestUrl(videoId)).build().execute(new JsonCallback<ChannelResponse>(apiClient.newRequestTag(), ChannelResponse.class) {
                        @Override
                        public void onResponse(ChannelResponse response, int id) {
                            // Only the first item is played; an unknown id gives no items.
                            if (response != null && response.getItems() != null && !response.getItems().isEmpty()){
                                // The snippet and its medium thumbnail are dereferenced directly,
                                // so the first item must carry them.
                                ChannelResponse.ChannelItem channelItem=response.getItems().get(0);
                                ArrayList<Video> playVideoList = new ArrayList<>();
                                AppUtils.log(channelItem.getId(),channelItem.getSnippet().getTitle());
                                Video video = new Video(channelItem.getId(),
                                        channelItem.getSnippet().getTitle(),
                                        channelItem.getSnippet().getDescription(),
                                        channelItem.getSnippet().getThumbnails().getMedium().getUrl(),channelItem.getSnippet().getChannelTitle(),"0:0",channelItem.getSnippet().getPublishedAt(),
                                        0);
                                playVideoList.add(0, video);

                                // Playback starts at index 0 of the single-entry list.
                                PlayBackService.startPlayback(getApplicationContext(),null,playVideoList,0);
                                playVideoList.clear();
                            }
                        }

                    });


                }
            });
        }
    }

    private String getVideoId(Intent launchIntent) {
        // A null intent, or one without the id extra, gives null, which leads to the error toast.
        return launchIntent == null ? null : launchIntent.getStringExtra(Extras.EXTRA_YOUTUBE_VIDEO_ID);
    }

    public static void start(Context context, String videoId, long startTimeMillis) {
        context.startService(createIntent(context, videoId, startTimeMillis));
    }

    public static Intent createIntent(Context context, String videoId, long startTimeMillis) {
        if(cachedIntent == null) {
            cachedIntent = new Intent(context, YoutubeLinkService.class);
        }

        cachedIntent.putExtra(Extras.EXTRA_YOUTUBE_VIDEO_ID, videoId);
        cachedIntent.putExtra(Extras.EXTRA_START_TIME, startTimeMillis);

        return cachedIntent;
    }
}
