/*
 * Read-only model of one page of search results: a nextPageToken string and a list of SearchItem,
 * each holding a ResourceId and a snippet. Video.fromSearchResults walks these items. It takes the
 * video id from the ResourceId, and the title, description, channel title, date and thumbnail from
 * the snippet.
 */
package unnamed;

import java.util.List;

public class SearchResponse {
    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<SearchItem> getItems() {
        return items;
    }

    @JsonName(value = "nextPageToken")
    private String nextPageToken;

    @JsonName(value = "items")
    private List<SearchItem> items;

    public static class SearchItem {
        public ResourceId getId() {
            return id;
        }

        public SearchSnippet getSnippet() {
            return snippet;
        }

        /**
         * Typed as ResourceId rather than a string, unlike ChannelItem's id, so the video id is
         * reached through getId().getVideoId().
         */
        @JsonName(value = "id")
        private ResourceId id;

        @JsonName(value = "snippet")
        private SearchSnippet snippet;


        /**
         * Unlike PlaylistItemSnippet, it has no resourceId; the id lives on the enclosing item.
         */
        public static class SearchSnippet {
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
