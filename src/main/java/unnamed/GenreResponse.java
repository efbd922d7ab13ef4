/*
 * Flat model of a genre list: each Genre holds a name, a thumbnail string and a playlist id, all
 * read-only and filled from outside under their @JsonName keys.
 */
package unnamed;

import java.util.List;

public class GenreResponse {
    public List<Genre> getGenres() {
        return genres;
    }

    @JsonName(value = "genres")
    private List<Genre> genres;

    public static class Genre {
        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPlayListId() { return playListId;}

        @JsonName(value = "name")
        private String name;
        @JsonName(value = "playListId")
        private String playListId;

        @JsonName(value = "thumb")
        private String thumb;
    }
}
