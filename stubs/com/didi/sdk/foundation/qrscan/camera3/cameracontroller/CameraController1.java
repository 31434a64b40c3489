// Stand-in for the QR scan SDK's camera (the host's camera, not rebuilt): drives android.hardware.Camera for the capture page.
package com.didi.sdk.foundation.qrscan.camera3.cameracontroller;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import app.camera.CameraController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraController1 extends CameraController {
    private final Camera.CameraInfo info = new Camera.CameraInfo();

    /** Opens the camera with this id. */
    public CameraController1(int cameraId) throws CameraControllerException {
        super(cameraId);
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            throw new CameraControllerException();
        }
        Camera.getCameraInfo(cameraId, info);
        facing = info.facing;
    }

    private Camera.Parameters parameters() {
        return camera.getParameters();
    }

    private static List<CameraSize> sizes(List<Camera.Size> cameraSizes) {
        List<CameraSize> sizes = new ArrayList<>();
        if (cameraSizes != null) {
            for (Camera.Size size : cameraSizes) {
                sizes.add(new CameraSize(size.width, size.height));
            }
        }
        return sizes;
    }

    @Override public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override public void close() {
        release();
    }

    @Override public void setPreviewSize(int width, int height) {
        Camera.Parameters parameters = parameters();
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
    }

    @Override public void setPreviewDisplay(SurfaceHolder holder) throws CameraControllerException {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            throw new CameraControllerException();
        }
    }

    @Override public void setPreviewTexture(SurfaceTexture texture) throws CameraControllerException {
        try {
            camera.setPreviewTexture(texture);
        } catch (IOException e) {
            throw new CameraControllerException();
        }
    }

    @Override public void startPreview() throws CameraControllerException {
        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            throw new CameraControllerException();
        }
    }

    @Override public void stopPreview() {
        camera.stopPreview();
    }

    @Override public void takePicture() {
        camera.takePicture(null, null, null);
    }

    @Override public boolean isOpen() {
        return camera != null;
    }

    @Override public boolean isSmoothZoomSupported() {
        return parameters().isSmoothZoomSupported();
    }

    @Override public int getMinZoom() {
        return 0;
    }

    @Override public int getMaxZoom() {
        return parameters().getMaxZoom();
    }

    @Override public int getZoom() {
        return parameters().getZoom();
    }

    @Override public void setZoom(int value) {
        Camera.Parameters parameters = parameters();
        parameters.setZoom(value);
        camera.setParameters(parameters);
    }

    /** The angle the sensor is mounted at. */
    @Override public int getSensorOrientation() {
        return info.orientation;
    }

    @Override public void setDisplayOrientation(int degrees) {
        camera.setDisplayOrientation(degrees);
    }

    @Override public void setMeteringEnabled(boolean isEnabled) {
        Camera.Parameters parameters = parameters();
        parameters.setAutoExposureLock(!isEnabled);
        camera.setParameters(parameters);
    }

    @Override public boolean setFocusAreas(List<FocusArea> focusAreas) {
        Camera.Parameters parameters = parameters();
        if (parameters.getMaxNumFocusAreas() == 0) {
            return false;
        }
        List<Camera.Area> areas = new ArrayList<>();
        for (FocusArea focusArea : focusAreas) {
            areas.add(new Camera.Area(focusArea.area, focusArea.weight));
        }
        parameters.setFocusAreas(areas);
        camera.setParameters(parameters);
        return true;
    }

    @Override public void setPictureSize(int width, int height) {
        Camera.Parameters parameters = parameters();
        parameters.setPictureSize(width, height);
        camera.setParameters(parameters);
    }

    @Override public CameraSize getPictureSize() {
        Camera.Size size = parameters().getPictureSize();
        return size == null ? null : new CameraSize(size.width, size.height);
    }

    @Override public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        camera.setPreviewCallback(previewCallback);
    }

    @Override public int getPreviewFormat() {
        return parameters().getPreviewFormat();
    }

    @Override public void startAutoFocus(final AutoFocusCallback cb, boolean isSmoothFocus) {
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                cb.onAutoFocus(success);
            }
        });
    }

    @Override public void cancelAutoFocus() {
        camera.cancelAutoFocus();
    }

    @Override public boolean isAutoFocusSupported() {
        List<String> modes = parameters().getSupportedFocusModes();
        return modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    @Override public Capabilities getCapabilities() {
        Camera.Parameters parameters = parameters();
        Capabilities capabilities = new Capabilities();
        capabilities.pictureSizes = sizes(parameters.getSupportedPictureSizes());
        capabilities.previewSizes = sizes(parameters.getSupportedPreviewSizes());
        capabilities.videoSizes = sizes(parameters.getSupportedVideoSizes());
        capabilities.flashModes = parameters.getSupportedFlashModes();
        capabilities.focusModes = parameters.getSupportedFocusModes();
        capabilities.smoothZoomSupported = parameters.isSmoothZoomSupported();
        capabilities.zoomMaxIndex = parameters.getMaxZoom();
        capabilities.zoomIndex = parameters.getZoom();
        capabilities.zoomRatios = parameters.getZoomRatios();
        return capabilities;
    }

    @Override public void setFocusMode(String mode) {
        Camera.Parameters parameters = parameters();
        parameters.setFocusMode(mode);
        camera.setParameters(parameters);
    }

    @Override public String getFocusMode() {
        return parameters().getFocusMode();
    }

    /** The torch is the flash of a scan. */
    @Override public void setFlashEnabled(boolean enabled) {
        Camera.Parameters parameters = parameters();
        parameters.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    @Override public String getFlashMode() {
        return parameters().getFlashMode();
    }

    @Override public CameraSize getPreviewSize() {
        Camera.Size size = parameters().getPreviewSize();
        return size == null ? null : new CameraSize(size.width, size.height);
    }

    @Override public void setColorEffect(String effect) {
        Camera.Parameters parameters = parameters();
        parameters.setColorEffect(effect);
        camera.setParameters(parameters);
    }

    @Override public String getColorEffect() {
        return parameters().getColorEffect();
    }

    @Override public boolean setExposureCompensation(float ev) {
        Camera.Parameters parameters = parameters();
        float step = parameters.getExposureCompensationStep();
        if (step == 0) {
            return false;
        }
        parameters.setExposureCompensation(Math.round(ev / step));
        camera.setParameters(parameters);
        return true;
    }

    @Override public void setFaceDetectionListener(final SuccessCallback listener) {
        camera.setFaceDetectionListener(new Camera.FaceDetectionListener() {
            @Override
            public void onFaceDetection(Camera.Face[] faces, Camera camera) {
                listener.onSuccess(faces.length > 0);
            }
        });
    }
}
