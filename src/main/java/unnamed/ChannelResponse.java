/*
 * Read-only model of a channel listing: the response holds a list of items, and each item pairs an
 * id string with a snippet of publication date, title, description, channel title and a
 * ThumbnailSet. No field has a setter or constructor argument, so values must be filled in from
 * outside under their @JsonName keys. Every getter returns the stored reference directly,
 * including null when that key was absent.
 */
package unnamed;

import java.util.List;

public class ChannelResponse {
    public List<ChannelItem> getItems() {
        return items;
    }

    @JsonName(value = "items")
    private List<ChannelItem> items;

    public static class ChannelItem {
        public String getId() {
            return id;
        }

        public ChannelSnippet getSnippet() {
            return snippet;
        }

        @JsonName(value = "id")
        private String id;

        @JsonName(value = "snippet")
        private ChannelSnippet snippet;

        /**
         * Matches SearchSnippet field for field and shares the ThumbnailSet type with it.
         */
        public static class ChannelSnippet {
            public String getPublishedAt() {
                return publishedAt;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public ThumbnailSet getThumbnails() {
                return thumbnails;
            }

            public String getChannelTitle() {
                return channelTitle;
            }

            @JsonName(value = "publishedAt")
            private String publishedAt;

            @JsonName(value = "title")
            private String title;

            @JsonName(value = "description")
            private String description;

            @JsonName(value = "thumbnails")
            private ThumbnailSet thumbnails;

            @JsonName(value = "channelTitle")
            private String channelTitle;
        }
    }
}
