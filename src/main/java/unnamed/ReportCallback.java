package unnamed;

import okhttp3.Response;

/**
 * A call whose reply is read as text.
 */
public abstract class ReportCallback extends RequestOptions<String> {

    @Override
    public String parseResponse(Response response, int index) throws Exception {
        // Reads the whole body as text on OkHttp's thread; HttpManager closes it afterwards.
        return response.body().string();
    }
}
