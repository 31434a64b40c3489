// Stand-in for the QR scan SDK's preview callbacks (not served): what the capture page asks of the app's bridge.
package com.didi.sdk.foundation.qrscan.camera3.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.MotionEvent;

public interface ApplicationInterface {
    Context getContext();

    boolean isVideoMode();

    int getCameraId();

    void setCameraId(int cameraId);

    String getFocusPref(boolean isVideo);

    float getFocusDistance();

    void setFocusDistance(float focusDistance);

    void setZoomFactor(int zoomFactor);

    void setZoomAllowed(boolean allowZoom);

    String getTimerValue();

    boolean isTouchFocusEnabled();

    boolean isAutoLevelEnabled();

    Pair<Integer, Integer> getCameraResolution();

    void setTiming(boolean start);

    void refreshOverlay();

    void drawPreview(Canvas canvas);

    void touchEvent(MotionEvent event);

    void onPreviewStarted();

    void onPreviewFailed();

    void onCaptureStarted();

    void onFocusChanged(String focusMode, boolean autoFocusComplete);

    void onCameraError();

    void onCameraClosed();

    void onRotationChanged(int newRotation);

    void setImmersiveMode(boolean inImmersiveMode, boolean isInitial);
}
