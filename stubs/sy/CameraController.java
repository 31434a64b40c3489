// Stand-in for the collect SDK's camera controller (not served): drives android.hardware.Camera for a camera page.
package sy;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.IOException;

public class CameraController {
    private final Context context;
    private int facing;
    private int cameraId;
    private Camera camera;
    private Callback callback;
    private boolean previewing;
    private int previewRotation;

    public CameraController(Context context, int facing) {
        this.context = context;
        this.facing = facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    /** Picks the first camera that faces the set way (the first camera when none does). */
    public void init(Context context) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                return;
            }
        }
        cameraId = 0;
    }

    public void setCameraCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Opens the camera; null when it cannot be opened (the error also goes to the callback). With
     * followDisplay the preview is turned to the display's rotation, else to the camera's mounting.
     */
    public Camera open(Context context, int cameraId, boolean followDisplay) {
        try {
            close();
            this.cameraId = cameraId;
            camera = Camera.open(cameraId);
            Camera.CameraInfo info = getCameraInfo();
            int degrees = followDisplay ? getDisplayRotation() * 90 : 0;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                previewRotation = (360 - (info.orientation + degrees) % 360) % 360;
            } else {
                previewRotation = (info.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(previewRotation);
            return camera;
        } catch (RuntimeException e) {
            camera = null;
            if (callback != null) {
                callback.onError(e);
            }
            return null;
        }
    }

    public void close() {
        if (camera != null) {
            stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
        previewing = false;
    }

    public void setPreviewTexture(SurfaceTexture texture) throws IOException {
        camera.setPreviewTexture(texture);
    }

    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        camera.setPreviewCallback(previewCallback);
    }

    public void autoFocus(Camera.AutoFocusCallback focusCallback) {
        if (camera != null) {
            camera.autoFocus(focusCallback);
        }
    }

    public boolean isOpened() {
        return camera != null;
    }

    public boolean isPreviewing() {
        return camera != null && previewing;
    }

    public Camera getCamera() {
        return camera;
    }

    public int getCameraId() {
        return cameraId;
    }

    public Camera.CameraInfo getCameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info;
    }

    /** The camera's mounting angle. */
    public int getOrientation() {
        return getCameraInfo().orientation;
    }

    /** The display's rotation (Surface.ROTATION_0 .. ROTATION_270). */
    public int getDisplayRotation() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
    }

    /** The angle the preview is turned by. */
    public int getPreviewRotation() {
        return previewRotation;
    }

    public Camera.Size getPreviewSize() {
        return camera == null ? null : camera.getParameters().getPreviewSize();
    }

    public Camera.Size getPreviewParams() {
        return getPreviewSize();
    }

    public Camera.Size getPictureParams() {
        return camera == null ? null : camera.getParameters().getPictureSize();
    }

    /** A layout the size of the preview, turned for a portrait page (orientation 0). */
    public ViewGroup.LayoutParams getLayoutParams(int orientation) {
        Camera.Size size = getPreviewSize();
        int width = size == null ? ViewGroup.LayoutParams.MATCH_PARENT : size.width;
        int height = size == null ? ViewGroup.LayoutParams.MATCH_PARENT : size.height;
        return orientation == 1 ? new ViewGroup.LayoutParams(width, height) : new ViewGroup.LayoutParams(height, width);
    }

    public interface Callback {
        void onError(Exception e);
    }
}
