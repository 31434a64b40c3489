/*
 * Upload callback with separate error, completion and success signals; success delivers a Result
 * holding files and bytes.
 */
package app.listener;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

public interface UploadCallback {

    void onError(Exception error);

    void onComplete();

    void onSuccess(@NonNull Result result);

    class Result {
        public List<File> files;
        public byte[] data;
    }
}
