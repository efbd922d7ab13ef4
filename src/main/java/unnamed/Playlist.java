/*
 * Playlist record that moves between three forms. VideoDatabase stores it as SQLite rows:
 * addPlaylist writes idCode, count, title, description and thumbnail, and getPlaylists rebuilds it
 * through the setters. It also travels as an Android Parcel, and it can be filled from JSON keys
 * named by @JsonName. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, and the platform rebuilds instances through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class Playlist implements Parcelable {
    @JsonName(value = "isSelected")
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Playlist() {
    }

    protected Playlist(Parcel in) {
        id = in.readLong();
        count = in.readLong();
        idCode = in.readString();
        title = in.readString();
        cate = in.readString();
        tag = in.readString();
        description = in.readString();
        publishedAt = in.readString();
        thumbnail = in.readString();
        // selected travels as an int, 1 for true and 0 for false; any nonzero value reads back as
        // true.
        selected = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(count);
        dest.writeString(idCode);
        dest.writeString(title);
        dest.writeString(cate);
        dest.writeString(tag);
        dest.writeString(description);
        dest.writeString(publishedAt);
        dest.writeString(thumbnail);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static field; newArray only allocates the typed array.
     */
    public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel in) {
            return new Playlist(in);
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };

    public long getCount() {
        return count;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Falls back to a fixed image URL when no thumbnail is set, so addPlaylist never stores null
     * in the thumb column. An empty string is returned unchanged, unlike Video.getThumb.
     */
    public String getThumbnail() {
        return thumbnail != null ? thumbnail : "https://www.youtube.com/yts/img/tv_stack-vflmeOpv_.png";
    }

    @JsonName(value = "id")
    private long id;

    @JsonName(value = "count")
    private long count;

    @JsonName(value = "idCode")
    private String idCode;

    @JsonName(value = "title")
    private String title;

    @JsonName(value = "cate")
    private String cate;

    @JsonName(value = "tag")
    private String tag;

    @JsonName(value = "description")
    private String description;

    @JsonName(value = "publishedAt")
    private String publishedAt;

    @JsonName(value = "thumbnail")
    private String thumbnail;

    public void setId(long id) {
        this.id = id;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
