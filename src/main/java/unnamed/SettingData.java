/*
 * Holds the title and description text of one settings row in two mutable fields, each with its
 * own getter and setter.
 */
package unnamed;

/**
 * What a settings row shows.
 */
public class SettingData {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
