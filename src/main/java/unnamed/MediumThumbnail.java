/*
 * Holds one image URL under "url"; ThumbnailSet's medium entry, preferred by Video's converters.
 */
package unnamed;

public class MediumThumbnail {
    public String getUrl() {
        return url;
    }

    @JsonName(value = "url")
    private String url;
}
