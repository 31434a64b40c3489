/*
 * Abstract camera wrapper: subclasses implement preview, zoom, focus, flash, picture, metering and
 * effect operations, while this base holds the underlying android.hardware.Camera, a facing value
 * and a type fixed at construction. Nested types carry values between callers and implementations:
 * sizes, option lists with a default, capability snapshots, weighted focus areas and single-method
 * callbacks. CameraConfigManager reads getCamera and getSensorOrientation to pick a preview size
 * and a rotation.
 */
package app.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.didi.sdk.foundation.qrscan.camera3.cameracontroller.CameraControllerException;

import java.util.List;

public abstract class CameraController {

  public static final String TAG = "CameraController";

  /**
   * Pairs a list of allowed values with the default value; both are stored as passed in.
   */
  public static class CameraOptions {

    public final List<String> values;

    public final String defaultValue;

    public CameraOptions(List<String> values, String defaultValue) {
      this.values = values;
      this.defaultValue = defaultValue;
    }
  }

  /**
   * Width and height pair with final fields and value equality, so it can serve as a map or set
   * key.
   */
  public static class CameraSize {
    public final int width;

    public final int height;

    public CameraSize(int width, int height) {
      this.width = width;
      this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof CameraSize)) {
        return false;
      }
      CameraSize size = (CameraSize) obj;
      if (width == size.width && height == size.height) {
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Consistent with equals, since equal sizes hash alike; for example, 1920x1080 gives 60600.
      // Distinct sizes such as 1x0 and 0x31 can still share a hash.
      return width * 31 + height;
    }
  }

  /**
   * Plain mutable record of camera support data with public fields and no logic of its own.
   */
  public static class Capabilities {
    public List<CameraSize> pictureSizes;
    public List<CameraSize> previewSizes;
    public List<CameraSize> videoSizes;
    public List<String> flashModes;
    public List<String> focusModes;
    public boolean smoothZoomSupported;
    public int zoomMaxIndex;
    public int zoomIndex;
    public float maxZoomRatio;
    public List<Integer> zoomRatios;
  }

  public interface AutoFocusCallback {
    void onAutoFocus(boolean success);
  }

  public interface SuccessCallback {
    void onSuccess(boolean success);
  }

  public interface ErrorCallback {
    void onError();
  }

  /**
   * A rectangle paired with a weight; lists of these are passed to setFocusAreas.
   */
  public static class FocusArea {
    public final Rect area; // Bounds of focus area.
    public final int weight;

    public FocusArea(Rect area, int weight) {
      this.area = area;
      this.weight = weight;
    }
  }


  /**
   * Returned by getCamera. CameraConfigManager calls getParameters on it, so it must be set before
   * initFromCamera runs.
   */
  public Camera camera;
  public int facing;
  /**
   * Fixed at construction and exposed through getCameraType.
   */
  public final int cameraType;

  public CameraController(int cameraType) {
    this.cameraType = cameraType;
  }

  public abstract void release();

  public abstract void close();

  public abstract void setPreviewSize(int width, int height);

  public abstract void setPreviewDisplay(SurfaceHolder holder) throws CameraControllerException;

  public abstract void setPreviewTexture(SurfaceTexture texture) throws CameraControllerException;

  public abstract void startPreview() throws CameraControllerException;

  public abstract void stopPreview();

  public abstract void takePicture();

  public abstract boolean isOpen();

  public abstract boolean isSmoothZoomSupported();

  public abstract int getMinZoom();

  public abstract int getMaxZoom();

  public abstract int getZoom();

  public abstract void setZoom(int value);

  /**
   * CameraConfigManager adds this value to 360 and reduces the sum modulo 360, so it is treated as
   * degrees.
   */
  public abstract int getSensorOrientation();

  public abstract void setDisplayOrientation(int degrees);

  /**
   * Not abstract and returns false by default, so a subclass needs to override it only to report
   * true.
   */
  public boolean isOpen2() {
    return false;
  }

  public abstract void setMeteringEnabled(boolean isEnabled);

  public abstract boolean setFocusAreas(List<FocusArea> focusAreas);

  public Camera getCamera() {
    return camera;
  }

  public abstract void setPictureSize(int width, int height);
  public abstract CameraSize getPictureSize();
  public abstract void setPreviewCallback(Camera.PreviewCallback previewCallback);
  public abstract int getPreviewFormat();

  public abstract void startAutoFocus(AutoFocusCallback cb, boolean isSmoothFocus);

  public abstract void cancelAutoFocus();
  public abstract boolean isAutoFocusSupported();
  public abstract Capabilities getCapabilities()
      throws CameraControllerException;
  public abstract void setFocusMode(String mode);
  public abstract String getFocusMode();
  public abstract void setFlashEnabled(boolean enabled);
  public abstract String getFlashMode();
  public abstract CameraSize getPreviewSize();



  public int getCameraType() {
    return cameraType;
  }

  public abstract void setColorEffect(String effect);

  public abstract String getColorEffect();

  public abstract boolean setExposureCompensation(float ev);

  public abstract void setFaceDetectionListener(SuccessCallback listener);

}
