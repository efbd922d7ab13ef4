/*
 * Holds one image URL under the "url" key; it is ThumbnailSet's high entry.
 */
package unnamed;

public class HighThumbnail {
    public String getUrl() {
        return url;
    }

    @JsonName(value = "url")
    private String url;
}
