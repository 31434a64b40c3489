/*
 * Callback for a detection flow that reports failures, camera info and status text, and delivers
 * results as scene bytes paired with a DetectResultBean.
 */
package app.listener;

import androidx.annotation.Nullable;

import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public interface DetectCallback {
    void onFailure(Throwable throwable);
    void onCameraInfo(OneSdkCameraInfo cameraInfo);
    void onStatus(String status);
    @Nullable
    void onResult(byte[] scene, DetectResultBean detectResultBean);
}
