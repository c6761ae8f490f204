package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PreparedHttpCall {
    private HttpRequestBase config;
    private Call call;
    private Request request;
    private OkHttpClient client;
    private long readTimeout;
    private long writeTimeout;
    private long connectTimeout;

    public PreparedHttpCall(HttpRequestBase config) {
        this.config = config;
    }

    private Request buildRequest(final RequestOptions options) {
        return config.createRequest(options);
    }

    public Call prepareCall(final RequestOptions options) {
        request = buildRequest(options);
        if (readTimeout <= 0 && writeTimeout <= 0 && connectTimeout <= 0) {
            call = HttpManager.getInstance().getClient().newCall(request);
        } else {
            readTimeout = readTimeout <= 0 ? 10000 : readTimeout;
            writeTimeout = writeTimeout <= 0 ? 10000 : writeTimeout;
            connectTimeout = connectTimeout > 0 ? connectTimeout : 10000;
            client = HttpManager.getInstance().getClient().newBuilder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build();
            call = client.newCall(request);
        }
        return call;
    }

    public void execute(final RequestOptions options) {
        prepareCall(options);
        if (options != null) {
            options.onPrepared(request, getConfig().getMethod());
        }
        HttpManager.getInstance().enqueue(this, options);
    }

    public Call getCall() {
        return call;
    }

    public HttpRequestBase getConfig() {
        return config;
    }
}
