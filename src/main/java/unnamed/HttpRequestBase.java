package unnamed;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * http request 基类.
 */
public abstract class HttpRequestBase {
    protected Object tag;
    protected Request.Builder requestBuilder = new Request.Builder();
    protected Map<String, String> params;
    protected int method;

    protected Map<String, String> headers;

    protected String url;

    protected HttpRequestBase(String url, Object tag, Map<String, String> params, Map<String, String> headers, int method) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.method = method;

        if (url == null) {
            DebugLog.logError("url can not be null.");
        }

        initRequest();
    }

    private void initRequest() {
        requestBuilder.url(url).tag(tag);

        addHeaders();
    }

    protected void addHeaders() {
        Headers.Builder builder = new Headers.Builder();

        if (null != headers && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                builder.add(key, headers.get(key));
            }

            requestBuilder.headers(builder.build());
        }
    }

    public PreparedHttpCall buildCall() {
        return new PreparedHttpCall(this);
    }

    public Request createRequest(RequestOptions requestOptions) {
        return buildOkRequest(transformBody(createBody(), requestOptions));
    }

    public int getMethod() {
        return this.method;
    }

    protected abstract Request buildOkRequest(RequestBody requestBody);

    protected abstract RequestBody createBody();

    protected RequestBody transformBody(RequestBody body, RequestOptions requestOptions) {
        return body;
    }

}
