// Stand-in for the smart-call SDK's call engine (not served): holds the call, shows the app's call page in a floating window and reports the call's start and end to the app's listener.
package callapi;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.didi.sdk.business.core.smartcall.CallStatus;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;

import cl.RallaTorController;

/** One call at a time: active from the call it is handed until stop; the page and reports run on the main thread. */
public final class RallaTorEngine implements RallaTorController {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RallaTorEvent event;
    private SecurityCallEntity call;
    private android.view.View page;
    private boolean speakerOn;

    @Override
    public void setListener(RallaTorEvent rallaTorEvent) {
        event = rallaTorEvent;
    }

    @Override
    public Integer process(Integer num) {
        return num;
    }

    @Override
    public void setSpeakerEnabled(boolean z) {
        speakerOn = z;
    }

    @Override
    public boolean isActive() {
        return call != null;
    }

    @Override
    public void setSecurityEntity(SecurityCallEntity entity) {
        call = entity;
        main.post(() -> {
            page = (android.view.View) event.viewFactory.createView(entity);
            Context context = page.getContext();
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(speakerOn);
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(page, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT));
            event.listener.onCallAction(entity.getPhone(), entity.getOption(), CallStatus.Status.CALLING.state, entity.getOid());
        });
    }

    @Override
    public void stop() {
        SecurityCallEntity ended = call;
        call = null;
        if (ended == null) {
            return;
        }
        main.post(() -> {
            ((WindowManager) page.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(page);
            page = null;
            event.listener.onCallAction(ended.getPhone(), ended.getOption(), CallStatus.Status.ENDED.state, ended.getOid());
            event.callback.onCallDismiss();
        });
    }
}
