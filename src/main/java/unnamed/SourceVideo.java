/*
 * Models one video entry of a JSON response: an id, a nested snippet with title, description,
 * thumbnails and publish time, and a channel with its title. Each field is tagged with its JSON
 * key through JsonName. The shown code only reads these objects through getters, and it has no
 * setters or constructors that set the fields.
 */
package unnamed;

/**
 * A video resource with its snippet and channel, as Video.fromVideoList reads it.
 */
public class SourceVideo {
    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public Channel getChannel() {
        return channel;
    }

    @JsonName(value = "id")
    private String id;
    @JsonName(value = "snippet")
    private Snippet snippet;
    @JsonName(value = "channel")
    private Channel channel;

    public static class Snippet {
        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public String getPublishedAt() {
            return publishedAt;
        }

        @JsonName(value = "title")
        private String title;
        @JsonName(value = "description")
        private String description;
        @JsonName(value = "thumbnails")
        private Thumbnails thumbnails;
        @JsonName(value = "publishedAt")
        private String publishedAt;
    }

    public static class Thumbnails {
        public MediumThumbnail getDefaultThumbnail() {
            return defaultThumbnail;
        }

        /**
         * The JSON key is "default", a Java keyword that cannot be a field name, so the annotation
         * carries the key and the field takes another name.
         */
        @JsonName(value = "default")
        private MediumThumbnail defaultThumbnail;
    }

    public static class Channel {
        public String getTitle() {
            return title;
        }

        @JsonName(value = "title")
        private String title;
    }
}
