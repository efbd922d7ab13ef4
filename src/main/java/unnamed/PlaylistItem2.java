package unnamed;

/**
 * One playlist item. Video.fromPlaylistItems skips items whose snippet is null.
 */
public class PlaylistItem2 {
    public PlaylistItemSnippet getSnippet() {
        return snippet;
    }

    @JsonName(value = "snippet")
    private PlaylistItemSnippet snippet;
}
