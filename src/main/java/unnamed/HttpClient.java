package unnamed;

import okhttp3.OkHttpClient;

/**
 * The app's thin request layer over OkHttp: one shared client, set up by App on start.
 */
public class HttpClient {
    private static HttpClient instance;
    private final OkHttpClient client;

    private HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public static HttpClient init(OkHttpClient client) {
        instance = new HttpClient(client);
        return instance;
    }
}
