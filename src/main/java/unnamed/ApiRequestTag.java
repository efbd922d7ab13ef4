package unnamed;

import com.google.gson.Gson;

/**
 * Parses a JSON text into a model class.
 */
public class ApiRequestTag {
    private final Gson gson;

    public ApiRequestTag(Gson gson) {
        this.gson = gson;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
