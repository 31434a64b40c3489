/*
 * Implements the face verification service, registered through the ServiceProvider annotation, by
 * handing its calls to the FaceManager singleton. init comes first: it keeps the session that
 * getSession later returns and passes the session's params to FaceManager. Verify and liveness
 * requests wrap a non-null callback before forwarding, and forward a null callback as null. The
 * verify wrapper adds one step after delivering a result: a host logout when FaceManager reports
 * that result's ticket as expired.
 */
package app.face;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.FaceSession;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didi.sdk.business.api.LogFacade;

import uz.ServiceProvider;

@ServiceProvider(FaceVerifyService.class)
public class FaceVerifyServiceImpl implements FaceVerifyService {

    public static final String LOG_PREFIX = "FaceVerifyServiceImpl -> ";
    /**
     * Set by init; getSession returns whatever the last init call stored here.
     */
    public FaceSession session;

    @Override
    public void startLiveness(@NonNull FaceParam req, @Nullable LivenessCallback cb) {
        delegateLiveness(req, cb);
    }

    @Override
    public void init(@NonNull FaceSession request) {
        session = request;
        FaceManager.INSTANCE.init(request.getParams());
    }

    @Override
    public void startFaceRecognition(@NonNull FaceParam req, @Nullable FaceCallback cb) {
        FaceManager.INSTANCE.startFaceRecognition(req, cb);
    }

    @Override
    public void startFaceCheck(@NonNull CheckParam req, @Nullable CheckCallback cb) {
        FaceManager.INSTANCE.startFaceCheck(req, cb);
    }

    @Override
    @NonNull
    public FaceSession getSession() {
        return session;
    }


    public final void delegateVerify(VerifyParam req, VerifyCallback cb) {

        // With a null cb the wrapper stays null, so FaceManager gets no callback and the
        // ticket-expiry logout cannot run for this request.
        VerifyCallbackWrapper callbackWrapper = null;

        if(cb != null) {
            callbackWrapper = new VerifyCallbackWrapper(cb);
        }

        FaceManager.INSTANCE.startVerify(req, callbackWrapper);
    }

    @Override
    public boolean canVerify(@Nullable VerifyParam req) {
        return FaceManager.INSTANCE.canVerify(req);
    }

    public final void delegateLiveness(FaceParam req, LivenessCallback cb) {

        LivenessCallbackWrapper callbackWrapper = null;

        if(cb != null) {
            callbackWrapper = new LivenessCallbackWrapper(cb);
        }

        FaceManager.INSTANCE.startLiveness(req, callbackWrapper);
    }

    @Override
    public void startVerify(@NonNull VerifyParam req, @Nullable VerifyCallback cb) {
        delegateVerify(req, cb);
    }

    public static class VerifyCallbackWrapper implements VerifyCallback {

        public VerifyCallback delegate;

        public VerifyCallbackWrapper(@NonNull VerifyCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onResult(@NonNull VerifyResult response) {
            // The caller's callback receives the result before the expiry check, so it still runs
            // when the ticket has expired and the logout follows.
            delegate.onResult(response);
            //ticket expired
            if(FaceManager.INSTANCE.isTicketExpired(response)) {
                LogFacade.getLogger().info(LOG_PREFIX, "logout. (ticket expired！)");
                Bundle bundle = new Bundle();
                // Sent to the host logout under the "logout_scene" key; this expiry path always
                // passes the same value.
                Integer logoutScene = 4;
                bundle.putInt("logout_scene", logoutScene);
                BusinessEnv.getInstance().logout(bundle);
            }
        }
    }

    /**
     * Passes the score straight through and, unlike the verify wrapper, performs no ticket check.
     */
    public static class LivenessCallbackWrapper implements LivenessCallback {

        public LivenessCallback delegate;

        public LivenessCallbackWrapper(@NonNull LivenessCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onResult(@NonNull int score) {
            delegate.onResult(score);
        }
    }

}
