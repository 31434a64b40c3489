/*
 * Reports how many cameras the device has, using the platform Camera.getNumberOfCameras call.
 */
package app.camera;

import android.hardware.Camera;

public class SystemCameraCounter extends CameraCounter {
  public static final String TAG = "CControllerManager1";

  public SystemCameraCounter() {
  }

  @Override
  public int getCount() {
    return Camera.getNumberOfCameras();
  }
}
