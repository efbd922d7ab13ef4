/*
 * Details of one playlist entry: publication date, title, description, channel title, a
 * ThumbnailSet, and a ResourceId carrying the video id. Video.fromPlaylistItems reads each getter
 * here. It reaches the video id through getResourceId and prefers the medium thumbnail URL over
 * the high one.
 */
package unnamed;

public class PlaylistItemSnippet {
    public String getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ThumbnailSet getThumbnails() {
        return thumbnails;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public ResourceId getResourceId() {
        return resourceId;
    }

    @JsonName(value = "publishedAt")
    private String publishedAt;

    @JsonName(value = "title")
    private String title;

    @JsonName(value = "description")
    private String description;

    @JsonName(value = "thumbnails")
    private ThumbnailSet thumbnails;

    @JsonName(value = "channelTitle")
    private String channelTitle;

    @JsonName(value = "resourceId")
    private ResourceId resourceId;
}
