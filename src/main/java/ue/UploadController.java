/*
 * Registers an upload Result callback and offers cancellation.
 */
package ue;

import app.listener.UploadCallback;

public interface UploadController {

    void setCallback(UploadCallback.Result callback);

    void cancel();
}
