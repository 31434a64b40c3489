/*
 * Supplies the camera preview engine with the settings and callbacks it asks for. It keeps camera
 * id, zoom factor and focus distance in public fields, and draws through an OverlayView built from
 * the activity. Preview start, overlay refresh, timing, drawing and immersive changes are
 * forwarded to the overlay, while most other callbacks do nothing and several queries return fixed
 * answers. The three settings survive activity recreation: saveState writes them and the
 * constructor reads them back under the same Bundle keys.
 */
package mo;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;
import com.didi.sdk.foundation.qrscan.camera3.preview.ApplicationInterface;

import po.OverlayView;

public class CameraAppInterface implements ApplicationInterface {
    public static final String APPLICATION_INTERFACE_NAME = "MyApplicationInterface";

    public int cameraId = 0;

    public final OverlayView overlay;

    public int zoomFactor = 0;
    public float focusDistance = 0.0f;
    /**
     * flashOn is never set true in this class; setImmersiveMode only reads it and clears it after
     * asking the activity to turn the flash off.
     */
    public boolean flashOn;
    public final CaptureExtendActivity activity;

    public CameraAppInterface(CaptureExtendActivity activity, Bundle savedInstanceState) {
        super();
        this.activity = activity;
        this.overlay = new OverlayView(activity);

        // With no saved Bundle, or with a key missing from it, each field keeps its default of 0,
        // 0 or 0.0f.
        if (savedInstanceState != null) {
            // restore the state written by saveState()
            cameraId = savedInstanceState.getInt("cameraId", 0);
            zoomFactor = savedInstanceState.getInt("zoom_factor", 0);
            focusDistance = savedInstanceState.getFloat("focus_distance", 0.0f);
        }
    }

    public void release() {
        if (overlay != null) {
            overlay.clearPending();
        }
    }

    /**
     * The caller supplies a non-null Bundle, and the keys must match the ones the constructor
     * reads, or the value is lost on restore.
     */
    public void saveState(Bundle state) {
        state.putInt("cameraId", cameraId);
        state.putInt("zoom_factor", zoomFactor);
        state.putFloat("focus_distance", focusDistance);
    }

    @Override
    public void setZoomFactor(int new_zoom_factor) {
        zoomFactor = new_zoom_factor;
    }

    @Override
    public float getFocusDistance() {
        return focusDistance;
    }

    @Override
    public void setFocusDistance(float focus_distance) {
        this.focusDistance = focus_distance;
    }

    @Override
    public void refreshOverlay() {
        overlay.refresh();
    }

    public OverlayView getOverlay() {
        return overlay;
    }

    @Override
    public void onPreviewStarted() {
        overlay.refresh();
    }

    @Override
    public boolean isTouchFocusEnabled() {
        // Touch focus is always reported off, and touchEvent below ignores every event it gets.
        return false;
    }

    @Override
    public void setTiming(boolean start) {
        overlay.startTiming(start);
    }

    @Override
    public void drawPreview(Canvas canvas) {
        overlay.onDraw(canvas);
    }

    @Override
    public Context getContext() {
        return activity;
    }

    /**
     * Auto level is always reported on, the focus preference is an empty string, the timer is "0"
     * and video mode is never on, whatever is asked.
     */
    @Override
    public boolean isAutoLevelEnabled() {
        return true;
    }

    @Override
    public String getFocusPref(boolean isVideo) {
        return "";
    }

    @Override
    public String getTimerValue() {
        return "0";
    }

    @Override
    public boolean isVideoMode() {
        return false;
    }

    @Override
    public void onCaptureStarted() {
    }

    @Override
    public void onPreviewFailed() {
    }

    @Override
    public void onFocusChanged(String focus_mode, boolean auto_focus_complete) {
    }

    @Override
    public void onCameraError() {
    }

    @Override
    public void setZoomAllowed(boolean allow_zoom) {

    }

    @Override
    public void onRotationChanged(int new_rotation) {

    }

    @Override
    public void onCameraClosed() {

    }


    @Override
    public void touchEvent(MotionEvent event) {

    }

    @Override
    public void setImmersiveMode(boolean in_immersive_mode, boolean is_initial) {
        // Leaving immersive mode switches the flash off
        if (!in_immersive_mode && flashOn) {
            activity.setFlashEnabled(false);
            flashOn = false;
        }
        // The overlay is told the new mode in both directions, and only after the flash check.
        overlay.setImmersive(in_immersive_mode);
    }

    @Override
    public Pair<Integer, Integer> getCameraResolution() {
        // No resolution pair is given; callers always get null from this class.
        return null;
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    @Override
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }
}
