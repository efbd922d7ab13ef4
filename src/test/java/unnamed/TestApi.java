package unnamed;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import apistub.ApiStandIn;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Starts the API stand-in on a free loopback port, points the app at it, and lets the main
 * looper run until a request's callbacks have arrived.
 */
public final class TestApi {
    private static ApiStandIn api;

    private TestApi() {
    }

    public static void start() throws IOException {
        if (api == null) {
            api = ApiStandIn.start(ApiStandIn.CATALOGUE, 0);
        }
        System.setProperty("playtube.api.url", api.getBaseUrl());
    }

    /** Sends the app's requests through a client that notes each one as it ends. */
    public static List<HttpUrl> recordCalls() {
        final List<HttpUrl> ended = Collections.synchronizedList(new ArrayList<HttpUrl>());
        HttpClient.init(new OkHttpClient.Builder().eventListener(new EventListener() {
            @Override
            public void callEnd(Call call) {
                ended.add(call.request().url());
            }

            @Override
            public void callFailed(Call call, IOException e) {
                ended.add(call.request().url());
            }
        }).build());
        return ended;
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }
}
