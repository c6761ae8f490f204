/*
 * A POST request whose body is one string. The Builder collects the url, content and media type,
 * and build turns them into a PreparedHttpCall for HttpManager.enqueue. A null media type means
 * plain text in UTF-8.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST whose body is one string of the given media type.
 */
public class PostStringRequest extends HttpRequestBase {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final String content;
    private final MediaType mediaType;

    protected PostStringRequest(String url, String content, MediaType mediaType) {
        super(url, null, null, null, 1);
        this.content = content;
        this.mediaType = mediaType != null ? mediaType : MEDIA_TYPE_PLAIN;
    }

    @Override
    protected RequestBody createBody() {
        // The body pairs the string with the chosen media type, which sets the request's
        // Content-Type.
        return RequestBody.create(mediaType, content);
    }

    @Override
    protected Request buildOkRequest(RequestBody requestBody) {
        // Attaches the body as a POST to the base class's request builder.
        return requestBuilder.post(requestBody).build();
    }

    public static class Builder {
        private String url;
        private String content;
        private MediaType mediaType;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public PreparedHttpCall build() {
            // Each build makes a fresh request, so one Builder can produce several calls.
            return new PostStringRequest(url, content, mediaType).buildCall();
        }
    }
}
