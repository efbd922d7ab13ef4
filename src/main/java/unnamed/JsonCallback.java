package unnamed;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Okhttp callback that parses the response body with {@link ApiRequestTag} into an object of the given type
 * */
public abstract class JsonCallback<T> extends ResponseCallback<T> {
    private Class<T> type;
    private ApiRequestTag parser;
    public JsonCallback(ApiRequestTag parser, Class<T> type) {
        this.type = type;
        this.parser = parser;
    }

    /**
     * Any read or parse failure is logged and turned into a null result, so callers must handle
     * null.
     */
    @Override
    public T parseResponse(Response response, int id) {
        try {
            return parser.fromJson(response.body().string(), type);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }
    @Override
    public void onError(Call call, Exception e, int id) { }
}
