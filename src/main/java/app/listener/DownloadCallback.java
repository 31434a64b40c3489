/*
 * Download callback where failure carries a Throwable and success carries a Result holding the
 * downloaded bytes.
 */
package app.listener;

import androidx.annotation.NonNull;

public interface DownloadCallback {
    void onFailure(Throwable throwable);
    void onSuccess(@NonNull Result result);

    class Result {
        public byte[] data;
    }
}
