/*
 * One page of playlist entries plus a nextPageToken string; Video.fromPlaylistItems copies the
 * items list before walking it.
 */
package unnamed;

import java.util.List;

public class PlaylistItemsResponse {
    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<PlaylistItem> getItems() {
        return items;
    }

    @JsonName(value = "nextPageToken")
    private String nextPageToken;

    @JsonName(value = "items")
    private List<PlaylistItem> items;
}
