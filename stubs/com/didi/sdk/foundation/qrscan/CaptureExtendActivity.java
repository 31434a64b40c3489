// Stand-in for the QR scan SDK's capture page (not served): previews the camera, decodes a QR code in its frames with zxing and hands the text back.
package com.didi.sdk.foundation.qrscan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

import com.didi.sdk.foundation.qrscan.camera3.cameracontroller.CameraController1;
import com.didi.sdk.foundation.qrscan.camera3.cameracontroller.CameraControllerException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.camera.CameraConfigManager;
import app.camera.CameraController;
import mo.CameraAppInterface;
import mo.PreviewFrameCallback;

public class CaptureExtendActivity extends Activity implements Handler.Callback {
    /** The result extra holding the decoded text. */
    public static final String EXTRA_RESULT = "result";
    private static final int DECODE = 1;

    /** Decoding is suspended while the page is not in front. */
    public static class CaptureController {
        private boolean suspended = true;

        public boolean isSuspended() {
            return suspended;
        }
    }

    public final CaptureController captureController = new CaptureController();
    public final PreviewFrameCallback previewFrameCallback = new PreviewFrameCallback();
    public CameraAppInterface applicationInterface;
    public CameraConfigManager configManager;
    public CameraController cameraController;
    private SurfaceView preview;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = new SurfaceView(this);
        setContentView(preview);
        handler = new Handler(Looper.getMainLooper(), this);
        applicationInterface = new CameraAppInterface(this, savedInstanceState);
        configManager = new CameraConfigManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureController.suspended = false;
        try {
            cameraController = new CameraController1(applicationInterface.getCameraId());
            configManager.initFromCamera(cameraController);
            cameraController.setDisplayOrientation(configManager.displayOrientation);
            cameraController.setPreviewSize(configManager.getPreviewSize().width, configManager.getPreviewSize().height);
            cameraController.setPreviewDisplay(preview.getHolder());
            cameraController.setPreviewCallback(previewFrameCallback);
            cameraController.startPreview();
        } catch (CameraControllerException e) {
            applicationInterface.onCameraError();
            return;
        }
        applicationInterface.onPreviewStarted();
        previewFrameCallback.setHandler(handler, DECODE);
    }

    @Override
    protected void onPause() {
        captureController.suspended = true;
        if (cameraController != null) {
            cameraController.release();
            cameraController = null;
            applicationInterface.onCameraClosed();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        applicationInterface.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        applicationInterface.release();
        super.onDestroy();
    }

    /** A frame: a decoded QR code ends the page with its text, else the next frame is asked for. */
    @Override
    public boolean handleMessage(Message msg) {
        if (captureController.isSuspended()) {
            return true;
        }
        LuminanceSource source = configManager.getLuminanceSource((byte[]) msg.obj);
        if (source != null) {
            try {
                String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
                finish();
                return true;
            } catch (ReaderException e) {
                // no QR code in this frame
            }
        }
        previewFrameCallback.setHandler(handler, DECODE);
        return true;
    }

    public CaptureController getCaptureController() {
        return captureController;
    }

    public void setFlashEnabled(boolean enabled) {
        if (cameraController != null) {
            cameraController.setFlashEnabled(enabled);
        }
    }
}
