/*
 * SQLite store for saved videos and synced playlists, built on the platform's SQLiteOpenHelper.
 * onCreate builds six tables, and onUpgrade creates MyList, MyPlayList and SynPlayList if they are
 * missing. Each public method opens its own database handle, does one job and closes the handle
 * before returning, so no connection is held between calls. Saved videos live in Videolist, with
 * their ids mirrored in Favorite. Playlists live in SynPlayList, keyed by plID.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class VideoDatabase extends SQLiteOpenHelper {

    private static final String TAG = "axw";
    /**
     * When this value is raised, SQLiteOpenHelper calls onUpgrade on existing databases; a
     * database being created fresh goes straight to onCreate.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * databaseName picks the file, so different names give independent stores; the null cursor
     * factory selects the default.
     */
    public VideoDatabase(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createPlaylistTable = "CREATE TABLE IF NOT EXISTS 'Playlist'(\n" +
                "  pid\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,\n" +
                "  pname TEXT NOT NULL\n" +
                ")";

        // vid is UNIQUE, so adding a stored video again makes that insert return -1 instead of
        // throwing. thumb must be non-null, which Video.getThumb ensures.
        String createVideolistTable = "CREATE TABLE IF NOT EXISTS 'Videolist'(\n" +
                "  vid TEXT NOT NULL UNIQUE,\n" +
                "  title TEXT NOT NULL,\n" +
                "  descript TEXT,\n" +
                "  thumb TEXT NOT NULL DEFAULT 'placeholder.png',\n" +
                "  channel_title TEXT,\n" +
                "  duration TEXT,\n" +
                "  view_count INTEGER,\n" +
                "  publish_at TEXT\n" +
                ");";

        String createFavoriteTable = "CREATE TABLE IF NOT EXISTS 'Favorite'(\n" +
                "  fid INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "  vid TEXT UNIQUE\n" +
                ");";

        String createMyListTable = "CREATE TABLE IF NOT EXISTS 'MyList'(\n" +
                "  vid\tTEXT,\n" +
                "  mpid INTEGER NOT NULL\n" +
                ")";


        String createMyPlayListTable = "CREATE TABLE IF NOT EXISTS 'MyPlayList'(\n" +
                "mpid INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "title TEXT,\n" +
                "cate TEXT,\n" +
                "tag TEXT,\n" +
                "count INTEGER\n" +
                ");";

        // plID is UNIQUE; addPlaylist checks for it first, so a duplicate returns 0 rather than a
        // failed insert.
        String createSynPlayListTable = "CREATE TABLE IF NOT EXISTS 'SynPlayList'(\n" +
                "spId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "plID TEXT NOT NULL UNIQUE,\n" +
                "count INTEGER,\n" +
                "title TEXT,\n" +
                "description TEXT,\n" +
                "thumb TEXT);";

        db.execSQL(createPlaylistTable);
        db.execSQL(createVideolistTable);
        db.execSQL(createFavoriteTable);
        db.execSQL(createMyListTable);
        db.execSQL(createMyPlayListTable);

        db.execSQL(createSynPlayListTable);
    }

    /**
     * Only creates tables that are missing and drops or alters nothing, so existing tables keep
     * their columns and rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            String createMyListTable = "CREATE TABLE IF NOT EXISTS 'MyList'(\n" +
                    "  vid\tTEXT,\n" +
                    "  mpid INTEGER NOT NULL\n" +
                    ")";


            String createMyPlayListTable = "CREATE TABLE IF NOT EXISTS 'MyPlayList'(\n" +
                    "mpid INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                    "title TEXT,\n" +
                    "cate TEXT,\n" +
                    "tag TEXT,\n" +
                    "count INTEGER\n" +
                    ");";

            String createSynPlayListTable = "CREATE TABLE IF NOT EXISTS 'SynPlayList'(\n" +
                    "spId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                    "plID TEXT NOT NULL UNIQUE,\n" +
                    "count INTEGER,\n" +
                    "title TEXT,\n" +
                    "description TEXT,\n" +
                    "thumb TEXT);";


            db.execSQL(createMyListTable);
            db.execSQL(createMyPlayListTable);

            db.execSQL(createSynPlayListTable);
        }
    }

    /**
     * One ContentValues serves both tables. The Favorite row is inserted while the values hold
     * only vid, then the remaining columns are added and the full set goes to Videolist. Swapping
     * these steps would send Videolist columns into Favorite, which has none of them.
     */
    public void addVideo(Video video) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues videolistValues = new ContentValues();
        videolistValues.put("vid", video.getVideoId());
        db.insert("Favorite", null, videolistValues);

        videolistValues.put("title", video.getTitle());
        videolistValues.put("descript", video.getDescription());
        videolistValues.put("thumb", video.getThumb());
        videolistValues.put("channel_title", video.getChannelTitle());
        videolistValues.put("duration", video.getDuration());
        videolistValues.put("view_count", video.getViewCount());
        videolistValues.put("publish_at", video.getPublishedAt());
        db.insert("Videolist", null, videolistValues);
        db.close();
    }

    /**
     * Reads every Videolist row into a Video through the eight-argument constructor, so type is
     * empty and position 0. Columns are looked up by name, so their order does not matter.
     */
    public ArrayList<Video> getVideos() {
        ArrayList<Video> videos = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Videolist", null);
        // moveToFirst is false on an empty table, so the do-while never reads a missing row and
        // the list stays empty.
        if (cursor.moveToFirst()) {
            do {
                videos.add(new Video(
                        cursor.getString(cursor.getColumnIndex("vid")),
                        cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("descript")),
                        cursor.getString(cursor.getColumnIndex("thumb")),
                        cursor.getString(cursor.getColumnIndex("channel_title")),
                        cursor.getString(cursor.getColumnIndex("duration")),
                        cursor.getString(cursor.getColumnIndex("publish_at")),
                        cursor.getLong(cursor.getColumnIndex("view_count"))));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return videos;
    }

    /**
     * Deletes by video id from both Videolist and Favorite, undoing addVideo. It returns true
     * whether or not any row matched.
     */
    public boolean removeVideo(Video video) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM 'Videolist' WHERE vid = ?", new Object[]{video.getVideoId()});
        db.execSQL("DELETE FROM 'Favorite' WHERE vid = ?", new Object[]{video.getVideoId()});
        db.close();
        return true;
    }

    /**
     * Inserts into SynPlayList only when no row has this plID. It returns the new row id narrowed
     * to int, 0 when the playlist already exists, or -1 if the insert fails.
     */
    public int addPlaylist(Playlist playlist) {
        SQLiteDatabase db = this.getWritableDatabase();

        // check exist playlist
        Cursor cursor = db.rawQuery("SELECT count(*) FROM SynPlayList WHERE plID = ?",
                new String[]{String.valueOf(playlist.getIdCode())});
        // count(*) always yields one row, so a value of 0 means no match; the cursor is closed on
        // both branches.
        if (cursor.moveToFirst() && cursor.getInt(0) == 0) {
            cursor.close();
            ContentValues contentValues = new ContentValues();
            contentValues.put("plID", playlist.getIdCode());
            contentValues.put("count", playlist.getCount());
            contentValues.put("title", playlist.getTitle());
            contentValues.put("description", playlist.getDescription());
            contentValues.put("thumb", playlist.getThumbnail());
            // spId is the nullColumnHack, consulted only if the values were empty.
            int id = (int) db.insert("SynPlayList", "spId", contentValues);
            db.close();
            return id;
        }
        cursor.close();
        db.close();
        return 0;
    }

    public boolean removePlaylist(Playlist playlist) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM 'SynPlayList' WHERE plID = ?", new Object[]{playlist.getIdCode()});
        db.close();
        return true;
    }

    /**
     * Creates SynPlayList if it is missing before reading, so this works on a database that lacks
     * it. Columns are read by position in create order: spId, plID, count, title, description,
     * thumb. Reordering the columns would shift these indexes.
     */
    public ArrayList<Playlist> getPlaylists() {
        ArrayList<Playlist> playlists = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String createSynPlayListTable = "CREATE TABLE IF NOT EXISTS 'SynPlayList'(\n" +
                "spId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "plID TEXT NOT NULL UNIQUE,\n" +
                "count INTEGER,\n" +
                "title TEXT,\n" +
                "description TEXT,\n" +
                "thumb TEXT);";

        db.execSQL(createSynPlayListTable);
        Cursor cursor = db.rawQuery("SELECT * FROM SynPlayList", null);
        if (cursor.moveToFirst()) {
            do {
                Playlist playlist = new Playlist();
                playlist.setId(cursor.getInt(0));
                playlist.setIdCode(cursor.getString(1));
                playlist.setCount(cursor.getInt(2));
                playlist.setTitle(cursor.getString(3));
                playlist.setDescription(cursor.getString(4));
                playlist.setThumbnail(cursor.getString(5));

                playlists.add(playlist);
            } while (cursor.moveToNext());
        }
        // Exceptions while closing are swallowed, so the playlists already read are still
        // returned.
        try {
            cursor.close();
            db.close();
        } catch (Exception e) {}

        return playlists;
    }

}
