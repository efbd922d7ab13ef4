/*
 * The JSON parser fills this model through the JsonName keys: the items array becomes a list of
 * Channel, each with id, title and thumb strings. Channel implements Serializable, so it can be
 * written with Java serialization.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * The channels that the Trending tab lists, read from the asset channel-<lang_code>.json.
 */
public class ChannelListResponse {
    public List<Channel> getItems() {
        return items;
    }

    @JsonName(value = "items")
    private List<Channel> items;

    public static class Channel implements Serializable {
        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        @JsonName(value = "id")
        private String id;
        @JsonName(value = "title")
        private String title;
        @JsonName(value = "thumb")
        private String thumb;
    }
}
