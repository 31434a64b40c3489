// Stand-in for the foundation HTTP SDK's response body (not served): the body of an OkHttp response.
package httpbody;

import java.io.InputStream;

import okhttp3.ResponseBody;

public final class ResponseContent {

    private final ResponseBody body;

    public ResponseContent(ResponseBody body) {
        this.body = body;
    }

    public InputStream getContent() {
        return body.byteStream();
    }

    public void close() {
        body.close();
    }
}
