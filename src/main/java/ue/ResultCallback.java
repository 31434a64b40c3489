/*
 * Receives one upload outcome, typed as the upload callback's Result.
 */
package ue;

import app.listener.UploadCallback;

public interface ResultCallback {
    void onResult(UploadCallback.Result result);
}
