/*
 * Holds one Gson parser, made by its Builder, and hands it to each new request tag. The parser
 * reads each field under the key in its JsonName annotation. getBuilder().build() must run before
 * newRequestTag, since the parser exists only after build.
 */
package unnamed;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

/**
 * Makes the JSON parser: Gson, reading each model field under the key its {@link JsonName} gives.
 */
public class ApiClient {
    private static final FieldNamingStrategy JSON_NAMES = new FieldNamingStrategy() {
        @Override
        public String translateName(Field field) {
            // A field without the annotation is read under its own Java name.
            JsonName name = field.getAnnotation(JsonName.class);
            return name != null ? name.value() : field.getName();
        }
    };

    private Gson gson;

    public Builder getBuilder() {
        return new Builder();
    }

    public ApiRequestTag newRequestTag() {
        // Each tag gets the parser present at the time of the call. Before build has run, that
        // parser is still null.
        return new ApiRequestTag(gson);
    }

    public class Builder {
        public ApiClient build() {
            // build sets the parser on the outer client and returns that same client, not a new
            // one.
            gson = new GsonBuilder().setFieldNamingStrategy(JSON_NAMES).create();
            return ApiClient.this;
        }
    }
}
