/*
 * Delivers each HTTP response body as one String. parseResponse defers to readBody, which a
 * subclass may override, and errors are swallowed by an empty onError.
 */
package unnamed;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback extends ResponseCallback<String> {

    private Context context;

    public StringCallback(Context c) {
        this.context = c;
    }

    public String readBody(Response response, int id) throws Exception {
        return response.body().string();
    }

    @Override
    public String parseResponse(Response response, int id) throws Exception {
        return readBody(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }
}
