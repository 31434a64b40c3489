/*
 * Callback for request responses; Response carries the message type, a status code and the raw
 * body bytes as given.
 */
package com.didi.sdk.messagecenter;

public interface ResponseCallback {
    void onResponse(Response response);

    class Response {
        public int type;
        public int code;
        public byte[] body;

        public Response(int type, int code, byte[] body) {
            this.type = type;
            this.code = code;
            this.body = body;
        }
    }
}
