// Stand-in for the foundation HTTP SDK's request body (not served): bytes of a media type, sent as an OkHttp body.
package httpbody;

import mime.MediaType;
import okhttp3.RequestBody;

public final class RequestBody2 {

    private final RequestBody body;

    private RequestBody2(RequestBody body) {
        this.body = body;
    }

    public static RequestBody2 newInstance(MediaType type, byte[] content) {
        return new RequestBody2(RequestBody.create(type == null ? null : type.toOkHttp(), content));
    }

    public RequestBody toOkHttp() {
        return body;
    }
}
