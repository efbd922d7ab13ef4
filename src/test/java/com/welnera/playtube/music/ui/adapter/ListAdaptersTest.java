/*
 * Robolectric tests that bind list adapters to a RecyclerView built by TestUi.list and check what
 * the rows show and where taps go. One test reads the underline a custom count view draws by
 * passing it a Canvas that records drawLine calls instead of drawing. Another taps the word laid
 * over a row's menu button and expects a popup menu. The play-queue test checks that a footer is
 * added after the items and that the highlight follows the selected position.
 */
package com.welnera.playtube.music.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.widget.UnderLineTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.GenreResponse;
import unnamed.GenresAdapter;
import unnamed.Playlist;
import unnamed.TestUi;
import unnamed.Video;
import unnamed.VideoDatabase;
import unnamed.VideoListAdapter;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    /**
     * Every field except the id and title is fixed, so rows differ only by id; the title is "Title
     * " plus the id, which the play-queue test looks for.
     */
    private static Video video(String id) {
        return new Video(id, "Title " + id, "", "", "Channel", "00:00", "2020-01-01T00:00:00Z", 0);
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if the row has no such view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void syncListShowsFavouritesPlaylistsAndSyncRow() {
        // The sync list shows the favourites row first, with the count of stored videos (2 after
        // two addVideo calls), then one row per playlist in list order, then the sync row, so 1 +
        // 2 + 1 = 4 children.
        Activity activity = TestUi.activity();
        VideoDatabase db = new VideoDatabase(activity, "db.sqlite");
        db.addVideo(video("a"));
        db.addVideo(video("b"));
        ArrayList<Playlist> playlists = new ArrayList<>();
        for (String title : new String[]{"Road trip", "Focus"}) {
            Playlist p = new Playlist();
            p.setIdCode("PL" + title);
            p.setTitle(title);
            playlists.add(p);
        }
        final ArrayList<String> clicks = new ArrayList<>();
        SyncListAdapter adapter = new SyncListAdapter(activity);
        adapter.setItems(playlists);
        adapter.setOnFavoriteClickListener(() -> clicks.add("favourites"));
        adapter.setOnItemClickListener((items, position) -> clicks.add(items.get(position).getTitle()));
        adapter.setTokenListener(token -> clicks.add("sync " + token));
        RecyclerView list = TestUi.list(activity, adapter);

        assertEquals(4, list.getChildCount());
        assertEquals("2", text(list.getChildAt(0), R.id.view_row_playlist_number_of_track));
        assertEquals("Road trip", text(list.getChildAt(1), R.id.view_row_playlist_title));
        // The count's underline takes a new colour and width when they are set.
        UnderLineTextView count = list.getChildAt(0).findViewById(R.id.view_row_playlist_number_of_track);
        count.setUnderLineColor(Color.BLUE);
        count.setUnderlineWidth(9);
        final ArrayList<String> lines = new ArrayList<>();
        // The anonymous Canvas records the colour and stroke width of each drawLine call, so the
        // assertion below shows that exactly one line was drawn and that it used the new settings.
        count.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines.add(paint.getColor() + " " + paint.getStrokeWidth());
            }
        });
        // The stroke width is a float, so a width of 9 appears as "9.0".
        assertEquals("[" + Color.BLUE + " 9.0]", lines.toString());
        assertEquals("Focus", text(list.getChildAt(2), R.id.view_row_playlist_title));
        assertEquals(activity.getString(R.string.playlist_sync_title), ((TextView) list.getChildAt(3)).getText());
        // Clicking the four rows in order must reach the favourite, item and token listeners in
        // that order; the sync row passes a null token here.
        for (int i = 0; i < 4; i++) {
            list.getChildAt(i).performClick();
        }
        assertEquals("[favourites, Road trip, Focus, sync null]", clicks.toString());
    }

    @Test
    public void genresWithAnUnknownOrNoThumbStillShow() {
        Activity activity = TestUi.activity();
        GenresAdapter adapter = new GenresAdapter(activity);
        ApiClient api = new ApiClient();
        // The builder is built before newRequestTag is used, and that order is kept here.
        api.getBuilder().build();
        // One genre names a thumb that does not exist and the other has no thumb, yet both rows
        // must be created, with the bare one second.
        adapter.setItems(new ArrayList<>(api.newRequestTag().fromJson(
                "{\"genres\":[{\"name\":\"Lost\",\"thumb\":\"nosuch\"},{\"name\":\"Bare\"}]}",
                GenreResponse.class).getGenres()));
        RecyclerView list = TestUi.list(activity, adapter);
        assertEquals(2, list.getChildCount());
        assertEquals("Bare", text(list.getChildAt(1), R.id.tv_genres_title));
    }

    /** The word that stands over a button, beside it in the button's wrapper. */
    private static TextView word(View button) {
        // Relies on the button's wrapper holding the word at child index 1; another layout would
        // make this cast fail or return the wrong view.
        return (TextView) ((ViewGroup) button.getParent()).getChildAt(1);
    }

    @Test
    public void rowButtonsShowTheirWordOverThemAndATapOnItReachesTheButton() {
        Activity activity = TestUi.activity();
        ArrayList<Video> videos = new ArrayList<>();
        videos.add(video("a"));
        VideoListAdapter adapter = new VideoListAdapter(activity);
        adapter.setItems(videos);
        RecyclerView list = TestUi.list(activity, adapter);
        View row = list.getChildAt(0);

        View menu = row.findViewById(R.id.iv_more_video_option);
        TextView menuWord = word(menu);
        assertEquals(activity.getString(R.string.player_option), menuWord.getText().toString());
        assertTrue(menuWord.getWidth() > 0);
        // The word covers the button exactly, so a tap on the word lands on the button's area.
        assertEquals(menu.getWidth(), menuWord.getWidth());
        assertEquals(menu.getHeight(), menuWord.getHeight());
        // The favourite button is hidden in these rows, and its word with it.
        assertEquals(View.GONE, row.findViewById(R.id.iv_add_to_playlist).getVisibility());
        // A GONE button gives its word a width of zero.
        assertEquals(0, word(row.findViewById(R.id.iv_add_to_playlist)).getWidth());

        int[] rowAt = new int[2];
        int[] wordAt = new int[2];
        row.getLocationInWindow(rowAt);
        menuWord.getLocationInWindow(wordAt);
        // The centre of the word is computed in the row's coordinates: for example, a word at
        // window x 300 in a row at x 20 with width 48 gives 280 + 24 = 304.
        float x = wordAt[0] - rowAt[0] + menuWord.getWidth() / 2f;
        float y = wordAt[1] - rowAt[1] + menuWord.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // The click is posted to the main looper, so the looper is idled before the popup menu is
        // checked for.
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu());
    }

    @Test
    public void playQueueShowsRowsAndFooterAndMovesHighlight() {
        Activity activity = TestUi.activity();
        ArrayList<Object> queue = new ArrayList<>();
        queue.add(video("a"));
        queue.add(video("b"));
        PlayQueueAdapter adapter = new PlayQueueAdapter(activity);
        adapter.setItems(queue);
        adapter.setTitle("Now playing");
        RecyclerView list = TestUi.list(activity, adapter);

        // Two videos plus the footer make three children, and the footer carries the title that
        // was set.
        assertEquals(3, list.getChildCount());
        assertEquals("Title b", text(list.getChildAt(1), R.id.tv_video_title));
        assertEquals("Now playing", text(list.getChildAt(2), R.id.view_video_details_title));
        // Position 0 starts highlighted with a ColorDrawable background.
        assertTrue(list.getChildAt(0).getBackground() instanceof ColorDrawable);

        adapter.setSelectedPosition(1);
        ShadowLooper.idleMainLooper();
        // After the looper runs, row 1 has the ColorDrawable and row 0 has a background of another
        // class.
        assertTrue(list.getChildAt(1).getBackground() instanceof ColorDrawable);
        assertNotEquals(ColorDrawable.class, list.getChildAt(0).getBackground().getClass());
    }
}
