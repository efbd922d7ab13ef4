/*
 * Pairs a medium and a high thumbnail; Video's converters take medium when it is present and
 * otherwise high.
 */
package unnamed;

public class ThumbnailSet {
    public MediumThumbnail getMedium() {
        return medium;
    }

    public HighThumbnail getHigh() {
        return high;
    }

    @JsonName(value = "medium")
    private MediumThumbnail medium;

    @JsonName(value = "high")
    private HighThumbnail high;
}
