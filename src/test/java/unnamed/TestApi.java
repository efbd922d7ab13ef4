package unnamed;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import apistub.ApiStandIn;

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
