/*
 * One playlist entry wrapping a snippet; Video.fromPlaylistItems skips entries whose snippet is
 * null.
 */
package unnamed;

public class PlaylistItem {
    public PlaylistItemSnippet getSnippet() {
        return snippet;
    }

    @JsonName(value = "snippet")
    private PlaylistItemSnippet snippet;
}
