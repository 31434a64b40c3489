/*
 * Read callback returning a Result of status, bytes and text, or an ErrorCode2 on error; status
 * stays -2 unless set.
 */
package app.listener;

import collect.ErrorCode2;

public interface ReadCallback {

    void onSuccess(Result result);
    void onError(ErrorCode2 errorCode);

    class Result {
        public int status = -2;
        public byte[] data;
        public String text;
    }

}
