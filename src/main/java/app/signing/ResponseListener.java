/*
 * One-method callback that receives each reply as a BaseResponse.
 */
package app.signing;

import com.didi.drivingrecorder.net.http.BaseResponse;

/**
 * Told of every reply that reaches a RequestCallback.
 */
public interface ResponseListener {
    void onResponse(BaseResponse response);
}
