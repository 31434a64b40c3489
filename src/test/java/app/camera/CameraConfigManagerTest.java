package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Job X2: the scan frame is a 290dp square centred on the screen, 80dp from the top, built once;
 * frames are turned by the camera sensor's orientation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CameraConfigManagerTest {

    /** The device's camera, whose sensor is turned by the given degrees. */
    private static final class DeviceCamera extends CameraController {
        private final int sensorOrientation;

        DeviceCamera(int sensorOrientation) {
            super(0);
            this.sensorOrientation = sensorOrientation;
            camera = Camera.open();
        }

        @Override public int getSensorOrientation() { return sensorOrientation; }
        @Override public int getMinZoom() { return 0; }
        @Override public void release() { camera.release(); }
        @Override public void close() { }
        @Override public void setPreviewSize(int width, int height) { }
        @Override public void setPreviewDisplay(SurfaceHolder holder) { }
        @Override public void setPreviewTexture(SurfaceTexture texture) { }
        @Override public void startPreview() { }
        @Override public void stopPreview() { }
        @Override public void takePicture() { }
        @Override public boolean isOpen() { return true; }
        @Override public boolean isSmoothZoomSupported() { return false; }
        @Override public int getMaxZoom() { return 0; }
        @Override public int getZoom() { return 0; }
        @Override public void setZoom(int value) { }
        @Override public void setDisplayOrientation(int degrees) { }
        @Override public void setMeteringEnabled(boolean isEnabled) { }
        @Override public boolean setFocusAreas(List<FocusArea> focusAreas) { return false; }
        @Override public void setPictureSize(int width, int height) { }
        @Override public CameraSize getPictureSize() { return null; }
        @Override public void setPreviewCallback(Camera.PreviewCallback previewCallback) { }
        @Override public int getPreviewFormat() { return 0; }
        @Override public void startAutoFocus(AutoFocusCallback cb, boolean isSmoothFocus) { }
        @Override public void cancelAutoFocus() { }
        @Override public boolean isAutoFocusSupported() { return false; }
        @Override public Capabilities getCapabilities() { return null; }
        @Override public void setFocusMode(String mode) { }
        @Override public String getFocusMode() { return null; }
        @Override public void setFlashEnabled(boolean enabled) { }
        @Override public String getFlashMode() { return null; }
        @Override public CameraSize getPreviewSize() { return null; }
        @Override public void setColorEffect(String effect) { }
        @Override public String getColorEffect() { return null; }
        @Override public boolean setExposureCompensation(float ev) { return false; }
        @Override public void setFaceDetectionListener(SuccessCallback listener) { }
    }

    @Test
    public void sensorTurnedNinetyTurnsTheScannedFramesNinety() {
        CameraConfigManager manager = new CameraConfigManager(RuntimeEnvironment.getApplication());
        DeviceCamera camera = new DeviceCamera(90);

        manager.initFromCamera(camera);
        camera.release();

        assertEquals(90, manager.cameraOrientation);
        assertEquals(90, manager.displayOrientation);
    }

    @Test
    public void framingRectIsCentredSquare() {
        CameraConfigManager manager = new CameraConfigManager(RuntimeEnvironment.getApplication());

        Rect frame = manager.buildFramingRect();

        // 720 px wide screen, 580 px side, 160 px top.
        assertEquals(new Rect(70, 160, 650, 740), frame);
        assertSame(frame, manager.buildFramingRect());
    }
}
