/*
 * Wraps a video id; used as a search item's id and as a playlist entry's resourceId.
 */
package unnamed;

public class ResourceId {
    public String getVideoId() {
        return videoId;
    }

    @JsonName(value = "videoId")
    private String videoId;
}
