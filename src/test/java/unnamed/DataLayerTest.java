/*
 * Runs HTTP requests through HttpClient with the URLs AppUtils builds, after TestApi.start(), and
 * checks the parsed models and the callback order. Recorder collects the parsed result, any error
 * and the order of response, error and after. fetch blocks until "after" arrives. Other tests
 * cover token-gated user playlists, favourites and playlists in VideoDatabase, and JSON assets
 * parsed with the parser from ApiClient.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * setUp assigns this before any test runs, and Recorder's constructor reads it, so every
     * Recorder must be created after setUp.
     */
    private ApiRequestTag parser;

    /** Records what a request reported, in order. */
    private class Recorder<T> extends JsonCallback<T> {
        final List<String> events = new ArrayList<>();
        T result;
        Exception error;

        Recorder(Class<T> type) {
            super(parser, type);
        }

        @Override
        public void onResponse(T response, int id) {
            result = response;
            events.add("response");
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            error = e;
            events.add("error");
        }

        @Override
        public void onAfter(int id) {
            events.add("after");
        }

        /**
         * A request counts as finished once onAfter has been recorded, whether it succeeded or
         * failed.
         */
        boolean done() {
            return events.contains("after");
        }
    }

    @Before
    public void setUp() throws Exception {
        TestApi.start();
        parser = new ApiClient().getBuilder().build().newRequestTag();
    }

    private <T> Recorder<T> fetch(String url, Class<T> type) throws Exception {
        final Recorder<T> recorder = new Recorder<>(type);
        HttpClient.get().url(url).build().execute(recorder);
        // fetch returns only after the callback has finished, so result and events are final when
        // read.
        TestApi.waitFor(recorder::done);
        return recorder;
    }

    @Test
    public void playlistPageAndNextPage() throws Exception {
        PlaylistItemsResponse first = fetch(AppUtils.buildPlaylistItemsUrl("PLtrending", "US", 25),
                PlaylistItemsResponse.class).result;
        ArrayList<Video> videos = Video.fromPlaylistItems(first);
        assertEquals(25, videos.size());
        assertEquals("vid001", videos.get(0).getVideoId());
        assertTrue(videos.get(0).getThumb().contains("/thumb/vid001/medium"));
        assertNotNull(first.getNextPageToken());

        PlaylistItemsResponse second = fetch(AppUtils.buildPlaylistItemsPageUrl("PLtrending", "US", 25,
                first.getNextPageToken()), PlaylistItemsResponse.class).result;
        ArrayList<Video> more = Video.fromPlaylistItems(second);
        assertEquals(25, more.size());
        // The second page must not repeat the first page's leading video, which relies on Video's
        // equality test.
        assertFalse(videos.contains(more.get(0)));
    }

    @Test
    public void channelAndRelatedSearches() throws Exception {
        ArrayList<Video> channel = Video.fromSearchResults(fetch(
                AppUtils.buildChannelUrl("UCbrass02", null, "VN", 25), SearchResponse.class).result);
        // The channel search is expected to return 11 videos, all from one channel.
        assertEquals(11, channel.size());
        for (Video v : channel) {
            assertEquals("Brass Harbor", v.getChannelTitle());
        }
        ArrayList<Video> related = Video.fromSearchResults(fetch(
                AppUtils.buildRelatedUrl("vid036", "VN", 20), SearchResponse.class).result);
        assertEquals(10, related.size());
        // The related search must not contain the second video from that channel search.
        assertFalse(related.contains(channel.get(1)));
        assertEquals("Brass Harbor", related.get(0).getChannelTitle());
    }

    @Test
    public void videoDetails() throws Exception {
        ChannelResponse response = fetch(AppUtils.buildVideoRequestUrl("vid002"), ChannelResponse.class).result;
        ChannelResponse.ChannelItem item = response.getItems().get(0);
        assertEquals("vid002", item.getId());
        assertTrue(item.getSnippet().getTitle().contains("Aurora Lane"));
        assertNotNull(item.getSnippet().getThumbnails().getMedium().getUrl());
    }

    @Test
    public void userPlaylistsNeedTheRightToken() throws Exception {
        final List<String> events = new ArrayList<>();
        // The single-element array lets the anonymous callback store the body in a local the test
        // can read afterwards.
        final String[] body = new String[1];
        StringCallback callback = new StringCallback(RuntimeEnvironment.getApplication()) {
            @Override
            public void onResponse(String response, int id) {
                body[0] = response;
                events.add("response");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                events.add("error");
            }

            @Override
            public void onAfter(int id) {
                events.add("after");
            }
        };
        HttpClient.get().url(AppUtils.getUserPlaylistsUrl(10, null))
                .addHeader("Authorization", "Bearer token-alice").build().execute(callback);
        TestApi.waitFor(() -> events.contains("after"));
        assertEquals("response", events.get(0));
        assertTrue(body[0].contains("\"PLuser10\"") && body[0].contains("nextPageToken"));
        // A page size of 10 is expected to end before PLuser11 and still report a next page token.
        assertFalse(body[0].contains("\"PLuser11\""));

        // The same callback is reused, so events are cleared first; otherwise the earlier "after"
        // would end the wait at once.
        events.clear();
        HttpClient.get().url(AppUtils.getUserPlaylistsUrl(10, null))
                .addHeader("Authorization", "Bearer wrong").build().execute(callback);
        TestApi.waitFor(() -> events.contains("after"));
        // With the wrong token, no response is recorded, only error then after.
        assertEquals("[error, after]", events.toString());
    }

    @Test
    public void unknownPlaylistEndsInErrorThenAfter() throws Exception {
        Recorder<PlaylistItemsResponse> r = fetch(AppUtils.buildPlaylistItemsUrl("PLnone", "US", 25),
                PlaylistItemsResponse.class);
        assertEquals("[error, after]", r.events.toString());
        assertNull(r.result);
    }

    @Test
    public void favouritesAndSyncedPlaylistsInDatabase() {
        VideoDatabase db = new VideoDatabase(RuntimeEnvironment.getApplication(), "db.sqlite");
        Video a = new Video("a1", "A", "", "t", "c", "00:00", "2020-01-01T00:00:00Z", 0);
        Video b = new Video("b2", "B", "", "t", "c", "00:00", "2020-01-01T00:00:00Z", 0);
        db.addVideo(b);
        db.addVideo(a);
        // Adding b a second time still leaves two rows, and b2 is expected at index 0.
        db.addVideo(b);
        assertEquals("b2", db.getVideos().get(0).getVideoId());
        assertEquals(2, db.getVideos().size());
        db.removeVideo(b);
        assertEquals("a1", db.getVideos().get(0).getVideoId());
        assertEquals(1, db.getVideos().size());

        Playlist p = new Playlist();
        p.setIdCode("PLuser01");
        p.setTitle("My mix 1");
        assertTrue(db.addPlaylist(p) > 0);
        // addPlaylist returns a positive value for a new playlist and 0 for one already stored, so
        // the duplicate adds no row.
        assertEquals(0, db.addPlaylist(p));
        assertEquals(1, db.getPlaylists().size());
        assertEquals("My mix 1", db.getPlaylists().get(0).getTitle());
        db.removePlaylist(p);
        assertEquals(0, db.getPlaylists().size());
    }

    @Test
    public void assetsParseIntoTheirModels() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        GenreResponse genres = parser.fromJson(AppUtils.readAsset(res, "genres.json"), GenreResponse.class);
        assertEquals("PLgenrepop", genres.getGenres().get(0).getPlayListId());
        // getIdentifier returns 0 when no raw resource has that name, so the check requires the
        // genre thumb to name a bundled raw file.
        assertTrue(res.getIdentifier(genres.getGenres().get(0).getThumb(), "raw",
                RuntimeEnvironment.getApplication().getPackageName()) != 0);
        GenrePlaylistsResponse info = parser.fromJson(AppUtils.readAsset(res, "genres-info.json"),
                GenrePlaylistsResponse.class);
        assertEquals("Pop hits", info.getGenres().get(0).getSnippet().getTitle());
        assertNotNull(info.getGenres().get(0).getSnippet().getThumbnails().getHigh().getUrl());
        // The channel asset is chosen by the lang_code string, for example "channel-" + code +
        // ".json", so every language code needs its own file.
        ChannelListResponse channels = parser.fromJson(AppUtils.readAsset(res,
                "channel-" + res.getString(com.welnera.playtube.R.string.lang_code) + ".json"),
                ChannelListResponse.class);
        assertEquals("Aurora Lane", channels.getItems().get(0).getTitle());
        assertTrue(channels.getItems().size() > 1);
    }
}
