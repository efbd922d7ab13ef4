/*
 * The builder wraps an OkHttp Request.Builder; build freezes it into a RequestCall, and execute
 * runs that call on the client stored by init. The callback is called on the main thread in a
 * fixed order: onBefore, then either onResponse or onError, then onAfter. init has to run before
 * any execute, because execute reads the static instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's thin request layer over OkHttp: one shared client, set up by App on start.
 * {@code HttpClient.get().url(u).addHeader(n, v).build().execute(callback)} runs the request on
 * OkHttp's threads and reports to the callback on the main thread.
 */
public class HttpClient {
    /**
     * Set by init; each call to init replaces it.
     */
    private static HttpClient instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public static HttpClient init(OkHttpClient client) {
        instance = new HttpClient(client);
        return instance;
    }

    /**
     * Returns a new builder for each request; builders share no state.
     */
    public static RequestBuilder get() {
        return new RequestBuilder();
    }

    public static class RequestBuilder {
        private final Request.Builder builder = new Request.Builder();

        public RequestBuilder url(String url) {
            builder.url(url);
            return this;
        }

        public RequestBuilder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(builder.build());
        }
    }

    public static class RequestCall {
        /**
         * Every call reports the same id, 0, so the id cannot tell requests apart.
         */
        private static final int ID = 0;
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(final ResponseCallback<T> callback) {
            final Handler main = instance.mainHandler;
            // onBefore is posted before the request is enqueued, so it is ahead of the result post
            // in the main looper's queue.
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(request, ID);
                }
            });
            instance.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A non-2xx status takes the same error path as a network failure, with
                        // the status code and URL in the message.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " for " + request.url());
                        }
                        // Parsing runs here on OkHttp's thread while the body is still open.
                        // Exceptions thrown by the parser also end in onError.
                        final T result = callback.parseResponse(response, ID);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, ID);
                                callback.onAfter(ID);
                            }
                        });
                    } catch (Exception e) {
                        fail(call, e);
                    } finally {
                        // The response is closed after parsing, whether parsing succeeded or
                        // failed, so the parsed result must not read the body later.
                        response.close();
                    }
                }

                // onAfter follows onError here just as it follows onResponse, so both paths end
                // with onAfter.
                private void fail(final Call call, final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, ID);
                            callback.onAfter(ID);
                        }
                    });
                }
            });
        }
    }
}
