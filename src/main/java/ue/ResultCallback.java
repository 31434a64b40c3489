package ue;

import app.listener.UploadTask;

/**
 * Receives the outcome of an upload task.
 */
public interface ResultCallback {
    void onResult(UploadTask.Result result);
}
