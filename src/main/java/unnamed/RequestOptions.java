package unnamed;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What one call does with its request and reply: reads the reply into a T on OkHttp's thread, then
 * hears the result (or the error) on HttpManager's callback executor.
 */
public abstract class RequestOptions<T> {

    /**
     * Does nothing unless overridden.
     */
    public void onPrepared(Request request, int index) {
    }

    public void onProgress(float progress, long total, int index) {
    }

    /**
     * Runs on OkHttp's thread. Throwing sends the call to onError instead of onResponse.
     */
    public abstract T parseResponse(Response response, int index) throws Exception;

    /**
     * Called on HttpManager's callback executor, the main thread, as is onResponse.
     */
    public abstract void onError(Call call, Exception e, int index);

    public abstract void onResponse(T response, int index);
}
