// Stand-in for the collect SDK's camera listener (not served): what a camera page hears from the camera preview.
package bf;

import android.hardware.Camera;

import app.jalnovel.PhotoSaver;
import re.CameraConfig;

public interface CameraListener {
    void onPreviewStarted();

    void onPreviewError(Exception e);

    void onPreviewFrame(byte[] data, Camera camera);

    /** A requested frame, upright and JPEG encoded. */
    void onPhotoData(byte[] jpeg);

    void onPhotoError(Throwable e);

    void onRecordStarted();

    void onRecordComplete(PhotoSaver saver, CameraConfig config);

    void onMessage(String message);

    void onError(Exception e);
}
