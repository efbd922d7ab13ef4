/*
 * Read-only model of a genre-playlist listing, nested four levels deep. The response holds
 * GenrePlaylist entries, each pairing a playlist id with a snippet of title and thumbnails. The
 * thumbnails hold only a high image, and that image holds its URL. Reaching a URL takes getGenres,
 * getSnippet, getThumbnails, getHigh and getUrl in turn, and any level can return null because
 * nothing here sets the fields.
 */
package unnamed;

import java.util.List;

public class GenrePlaylistsResponse {
    public List<GenrePlaylist> getGenres() {
        return genres;
    }

    @JsonName(value = "genres")
    private List<GenrePlaylist> genres;

    public static class GenrePlaylist {
        public String getPlaylistId() {
            return playlistId;
        }

        public GenrePlaylistSnippet getSnippet() {
            return snippet;
        }

        @JsonName(value = "playlistId")
        private String playlistId;

        @JsonName(value = "snippet")
        private GenrePlaylistSnippet snippet;

        public static class GenrePlaylistSnippet {
            public PlaylistThumbnails getThumbnails() {
                return thumbnails;
            }

            public String getTitle() {
                return title;
            }

            @JsonName(value = "thumbnails")
            private PlaylistThumbnails thumbnails;

            @JsonName(value = "title")
            private String title;

            /**
             * A nested type of its own rather than the shared ThumbnailSet, exposing only the high
             * image.
             */
            public static class PlaylistThumbnails {
                public ThumbnailImage getHigh() {
                    return high;
                }

                @JsonName(value = "high")
                private ThumbnailImage high;

                public static class ThumbnailImage {
                    public String getUrl() {
                        return url;
                    }

                    @JsonName(value = "url")
                    private String url;
                }
            }
        }
    }
}
