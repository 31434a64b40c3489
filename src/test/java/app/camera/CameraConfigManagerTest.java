/*
 * Checks the scan page against a Robolectric shadow camera. One test registers a sensor turned 90
 * degrees and starts CaptureExtendActivity. It then hands the page's preview callback a built
 * frame holding a QR code and expects the page to finish with the decoded text as its result. The
 * other test checks the framing rectangle arithmetic of CameraConfigManager and that the rectangle
 * is built only once.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

/**
 * Job X2: the scan page turns the camera's frames by the sensor's orientation and decodes the QR
 * code in its scan frame, a 290dp square centred on the screen, 80dp from the top, built once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CameraConfigManagerTest {

    /** A 640x480 preview frame (NV21, the camera's preview size) of white with a QR code at 95,110. */
    private static byte[] frameWithQrCode(String text) throws Exception {
        // NV21 stores a full-size luma plane followed by a half-size interleaved chroma plane, so
        // 640 x 480 x 3/2 = 460800 bytes. Only the luma plane is drawn on below.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // Setting every byte to 255 makes the luma plane white, giving the quiet background around
        // the code.
        Arrays.fill(frame, (byte) 255);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 260, 260);
        for (int y = 0; y < 260; y++) {
            for (int x = 0; x < 260; x++) {
                // Writes module x,y into luma row 110+y at column 95+x. Since 95+260 = 355 and
                // 110+260 = 370, the code stays inside the 640 x 480 plane and never spills into
                // the chroma bytes.
                frame[(110 + y) * 640 + 95 + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        return frame;
    }

    @Test
    public void scanPageWithTheSensorTurnedNinetyDecodesTheQrCodeInTheFrame() throws Exception {
        Camera.CameraInfo sensorTurnedNinety = new Camera.CameraInfo();
        sensorTurnedNinety.orientation = 90;
        // Registered before setup(), so the sensor orientation is in place when the page opens its
        // camera.
        ShadowCamera.addCameraInfo(0, sensorTurnedNinety);
        CaptureExtendActivity page = Robolectric.buildActivity(CaptureExtendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaptureExtendActivity.class)).setup().get();

        // Delivers the frame as a preview frame. The main looper is idled next so any work the
        // decode posted there runs before the checks.
        shadowOf(page.cameraController.getCamera()).invokePreviewCallback(frameWithQrCode("driver-qr-1"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        assertEquals("driver-qr-1",
                shadowOf(page).getResultIntent().getStringExtra(CaptureExtendActivity.EXTRA_RESULT));
    }

    @Test
    public void framingRectIsCentredSquare() {
        CameraConfigManager manager = new CameraConfigManager(RuntimeEnvironment.getApplication());

        // At xhdpi one dp is two pixels: 360dp gives 720 px, 290dp a 580 px side and 80dp a 160 px
        // top. Centring gives left (720-580)/2 = 70, right 650 and bottom 160+580 = 740.
        Rect frame = manager.buildFramingRect();

        // 720 px wide screen, 580 px side, 160 px top.
        assertEquals(new Rect(70, 160, 650, 740), frame);
        // The second call must return the very same Rect instance, not just an equal one.
        assertSame(frame, manager.buildFramingRect());
    }
}
