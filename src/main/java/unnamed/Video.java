/*
 * Video record built from several sources. The static converters turn playlist-entry pages,
 * search-result pages or SourceVideo lists into ArrayLists of Video. VideoDatabase rebuilds
 * Videolist rows through the eight-argument constructor, and the one-argument constructor makes an
 * entry carrying only a type. Instances cross components as Parcels written and read in one fixed
 * field order. Equality and hashing use videoId alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Video implements Parcelable {
    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Field order is a contract with Video(Parcel): eight strings, then viewCount as a long, then
     * position as an int. A new field must go at the same place in both, or every later field
     * shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(type);
        dest.writeString(thumb);
        dest.writeString(channelTitle);
        dest.writeString(duration);
        dest.writeString(publishedAt);
        dest.writeLong(viewCount);
        dest.writeInt(position);
    }

    public String getDescription() {
        return description;
    }

    /**
     * Null and empty thumbnails both fall back to a fixed image URL, so the result is never null.
     * addVideo relies on this for the NOT NULL thumb column.
     */
    public String getThumb() {
        return thumb != null && !thumb.isEmpty() ? thumb : "https://www.youtube.com/yts/img/tv_stack-vflmeOpv_.png";
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getDuration() {
        return duration;
    }

    public long getViewCount() {
        return viewCount;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    @JsonName(value = "videoId")
    private String videoId;

    /**
     * The JSON keys for title, description, thumb and position differ from the field names.
     */
    @JsonName(value = "videoTitle")
    private String title;

    @JsonName(value = "videoDescript")
    private String description;

    @JsonName(value = "type")
    private String type;

    @JsonName(value = "videoThumb")
    private String thumb;

    @JsonName(value = "channelTitle")
    private String channelTitle;

    @JsonName(value = "duration")
    private String duration;

    @JsonName(value = "publishedAt")
    private String publishedAt;

    @JsonName(value = "viewCount")
    private long viewCount;

    @JsonName(value = "stt")
    private int position;

    /**
     * type becomes empty and position 0; duration is stored as given, so the converters pass
     * placeholders such as "00:00".
     */
    public Video(String videoId,
                 String title,
                 String description,
                 String thumb,
                 String channelTitle,
                 String duration,
                 String publishedAt,
                 long viewCount) {
        this.videoId = videoId;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
        this.channelTitle = channelTitle;
        this.duration = duration;
        this.viewCount = viewCount;
        this.publishedAt = publishedAt;
        this.type = "";
        this.position = 0;
    }

    /**
     * Every string except type is empty rather than null, so equals and hashCode work on it. Any
     * two such entries compare equal whatever their type, since only videoId is compared.
     */
    public Video(String type) {
        this.type = type;
        this.videoId = "";
        this.title = "";
        this.description = "";
        this.thumb = "";
        this.channelTitle = "";
        this.duration = "";
        this.viewCount = 0;
        this.publishedAt = "";
        this.position = 0;
    }

    public Video(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        description = in.readString();
        type = in.readString();
        thumb = in.readString();
        channelTitle = in.readString();
        duration = in.readString();
        publishedAt = in.readString();
        viewCount = in.readLong();
        position = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    /**
     * Copies the item list, then turns each entry that has a snippet into a Video with duration
     * "00:00" and view count 0. Entries with a null snippet are dropped, so the result can be
     * shorter than the input.
     */
    public static ArrayList<Video> fromPlaylistItems(PlaylistItemsResponse playlistItems) {
        List<PlaylistItem> items = new ArrayList<>(playlistItems.getItems());
        ArrayList<Video> videos = new ArrayList<>();
        String thumbUrl = null;

        for (PlaylistItem item : items) {
            PlaylistItemSnippet snippet = item.getSnippet();

            if (snippet != null) {
                // An item without thumbnails gets none, not the previous item's.
                thumbUrl = null;
                if (snippet.getThumbnails() != null) {
                    thumbUrl = (snippet.getThumbnails().getMedium() != null) ? snippet.getThumbnails().getMedium().getUrl() : snippet.getThumbnails().getHigh().getUrl();
                }

                videos.add(new Video(snippet.getResourceId().getVideoId(),
                        snippet.getTitle(),
                        snippet.getDescription(),
                        thumbUrl,
                        snippet.getChannelTitle(),
                        "00:00",
                        snippet.getPublishedAt(),
                        0));
            }
        }

        return videos;
    }

    /**
     * Same mapping as fromPlaylistItems, but without null checks: every item needs a snippet and
     * thumbnails. The id comes from the item rather than the snippet. Each item yields exactly one
     * Video, so output order and length match the input.
     */
    public static ArrayList<Video> fromSearchResults(SearchResponse searchResponse) {
        List<SearchResponse.SearchItem> items = new ArrayList<>(searchResponse.getItems());
        ArrayList<Video> videos = new ArrayList<>();

        for (SearchResponse.SearchItem item : items) {
            SearchResponse.SearchItem.SearchSnippet snippet = item.getSnippet();
            String thumbUrl = (snippet.getThumbnails().getMedium() != null) ? snippet.getThumbnails().getMedium().getUrl() : snippet.getThumbnails().getHigh().getUrl();
            videos.add(new Video(item.getId().getVideoId(),
                    snippet.getTitle(),
                    snippet.getDescription(),
                    thumbUrl,
                    snippet.getChannelTitle(),
                    "00:00",
                    snippet.getPublishedAt(),
                    0));
        }

        return videos;
    }

    /**
     * Maps each SourceVideo to a Video with an empty duration and view count 0. It uses the
     * default thumbnail's URL, the channel's title and the toString form of the publication date,
     * keeping input order.
     */
    public static ArrayList<Video> fromVideoList(List<SourceVideo> sourceVideos) {
        ArrayList<String> idCodes = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        String dateStr = simpleDateFormat.format(new Date());
        ArrayList<Video> videos = new ArrayList<>();
        for (SourceVideo video: sourceVideos) {
            videos.add(new Video(video.getId(), video.getSnippet().getTitle(),
                    video.getSnippet().getDescription(),
                    video.getSnippet().getThumbnails().getDefaultThumbnail().getUrl(),
                    video.getChannel().getTitle(),
                    "",
                    video.getSnippet().getPublishedAt().toString(),
                    0));
        }
        return videos;
    }

    /**
     * Only videoId is compared, so differing titles or thumbnails are ignored; the argument is
     * cast to Video directly.
     */
    @Override
    public boolean equals(Object obj) {
        return videoId.equals(((Video) obj).videoId);
    }

    /** Follows equals: equal videos share their id's hash. */
    @Override
    public int hashCode() {
        return videoId.hashCode();
    }

    public String getType() {
        return type;
    }

    /**
     * This changes the key used by equals and hashCode, so a Video already held in a hashed
     * collection would then sit under its old hash.
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
