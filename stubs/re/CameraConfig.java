// Stand-in for the collect SDK's camera settings (not served): what a camera page asks of the camera and the recorder.
package re;

import android.content.Context;
import android.hardware.Camera;

public class CameraConfig {
    public final Context context;
    /** Camera.CameraInfo.CAMERA_FACING_FRONT or _BACK. */
    public int facing;
    public int cameraId;
    /** 1 landscape page, 0 portrait. */
    public int rotation;
    public boolean portrait;
    public boolean forceLandscape;
    public boolean mirror;
    public boolean customLayout;
    /** Record a log file instead of a video. */
    public boolean logOutput;
    public RecordConfig recordConfig = new RecordConfig();
    /** Folder of the recordings, under the SDK's temp folder. */
    public String dirName = "";
    public Camera.Size previewParams;
    public Camera.Size pictureParams;

    public CameraConfig(Context context, int facing) {
        this.context = context;
        this.facing = facing;
    }

    public Context getContext() {
        return context;
    }

    public int getFacing() {
        return facing;
    }

    public int getCameraId() {
        return cameraId;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public boolean isForceLandscape() {
        return forceLandscape;
    }

    public boolean isMirror() {
        return mirror;
    }

    public boolean isCustomLayout() {
        return customLayout;
    }

    public boolean isLogOutput() {
        return logOutput;
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public String getDirName() {
        return dirName;
    }

    public void setPreviewParams(Camera.Size size) {
        previewParams = size;
    }

    public void setPictureParams(Camera.Size size) {
        pictureParams = size;
    }

    /** Encoder settings of a recording. */
    public static class RecordConfig {
        public int bitRate = 2_000_000;
        public int frameRate = 30;
    }
}
