/*
 * Owns one OkHttp client for every request and runs each prepared call asynchronously. On OkHttp's
 * callback thread it checks the status and lets RequestOptions parse the reply, then posts the
 * result or the error to the main thread through the callback executor. Each callback also
 * receives the prepared call's method value as its index.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Holds the shared OkHttp client, runs prepared calls and hands their results to the main thread.
 */
public class HttpManager {
    private static volatile HttpManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Every callback runs as a message on the main looper.
     */
    private final Executor callbackExecutor = mainHandler::post;

    private HttpManager() {
    }

    /**
     * Double-checked locking: volatile on instance makes the fully built manager visible to
     * threads that skip the lock.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public static PostStringRequest.Builder postString() {
        return new PostStringRequest.Builder();
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Executor getCallbackExecutor() {
        return callbackExecutor;
    }

    public void enqueue(PreparedHttpCall preparedCall, final RequestOptions options) {
        final int index = preparedCall.getConfig().getMethod();
        preparedCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                sendError(call, e, options, index);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // Any status outside 200–299 becomes an IOException naming the code, for
                    // example 404, and goes to onError.
                    if (!response.isSuccessful()) {
                        sendError(call, new IOException("request failed, response code: " + response.code()), options, index);
                        return;
                    }
                    if (options != null) {
                        // Parsing runs here on OkHttp's thread, and only the parsed result crosses
                        // to the main thread. An exception from parseResponse goes to onError
                        // instead.
                        final Object result = options.parseResponse(response, index);
                        callbackExecutor.execute(() -> options.onResponse(result, index));
                    }
                } catch (Exception e) {
                    sendError(call, e, options, index);
                } finally {
                    // The body is closed in every case, including when options is null and nothing
                    // is delivered.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void sendError(final Call call, final Exception e, final RequestOptions options, final int index) {
        if (options != null) {
            callbackExecutor.execute(() -> options.onError(call, e, index));
        }
    }
}
