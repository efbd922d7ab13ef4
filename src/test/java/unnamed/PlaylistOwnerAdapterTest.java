package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlaylistOwnerAdapterTest {
    @Test
    public void tickingARowStoresItAndUntickingRemovesIt() {
        Activity activity = TestUi.activity();
        VideoDatabase db = new VideoDatabase(activity, "db.sqlite");
        ArrayList<Playlist> items = new ArrayList<>();
        Playlist p = new Playlist();
        p.setIdCode("PLuser01");
        p.setTitle("My mix 1");
        items.add(p);
        PlaylistOwnerAdapter adapter = new PlaylistOwnerAdapter(activity);
        adapter.setItems(items);
        adapter.setDatabase(db);
        RecyclerView list = TestUi.list(activity, adapter);

        list.getChildAt(0).performClick();
        assertEquals("PLuser01", db.getPlaylists().get(0).getIdCode());
        list.getChildAt(0).performClick();
        assertEquals(0, db.getPlaylists().size());
    }
}
