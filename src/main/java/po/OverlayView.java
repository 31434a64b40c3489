/*
 * Both methods go through BaseTimingView.updateVisible. refresh always shows the view,
 * setImmersive(true) hides it, and setImmersive(false) shows it.
 */
package po;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;

/**
 * The view drawn over the capture preview; immersive mode hides it.
 */
public class OverlayView extends BaseTimingView {

    public OverlayView(CaptureExtendActivity capture) {
        super(capture);
    }

    public void refresh() {
        updateVisible(true);
    }

    public void setImmersive(boolean immersive) {
        updateVisible(!immersive);
    }
}
