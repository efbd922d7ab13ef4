package unnamed;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What a request made through {@link HttpClient} reports. parseResponse runs on OkHttp's thread;
 * the on* methods run on the main thread.
 */
public abstract class ResponseCallback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public abstract T parseResponse(Response response, int id) throws Exception;

    public abstract void onResponse(T response, int id);

    public abstract void onError(Call call, Exception e, int id);
}
