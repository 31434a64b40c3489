/*
 * Passes the business face verification calls to the face SDK singleton DiFaceFacade. init must
 * run first, since canVerify stays false until the facade is initialised and enabled. Every start
 * method builds its DiFaceParam through detection, which stamps the current business ticket as the
 * token, and then starts one detection. startVerify turns the SDK result into a FaceVerifyResult,
 * and isTicketExpired reads the code that result keeps; startLiveness turns the result into a
 * score.
 */
package app.face;

import android.text.TextUtils;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.FaceVerifyService.CheckCallback;
import com.didi.sdk.business.api.FaceVerifyService.CheckParam;
import com.didi.sdk.business.api.FaceVerifyService.FaceCallback;
import com.didi.sdk.business.api.FaceVerifyService.FaceParam;
import com.didi.sdk.business.api.FaceVerifyService.LivenessCallback;
import com.didi.sdk.business.api.FaceVerifyService.VerifyCallback;
import com.didi.sdk.business.api.FaceVerifyService.VerifyParam;
import com.didi.sdk.business.api.FaceVerifyService.VerifyResult;
import com.didichuxing.diface.DiFace;
import com.didichuxing.diface.DiFaceConfig;
import com.didichuxing.diface.DiFaceParam;
import com.didichuxing.diface.core.DiFaceFacade;
import com.didichuxing.diface.core.DiFaceResult;

import java.util.Map;

import appcore.AppContextUtils;

/**
 * Runs the face work of FaceVerifyServiceImpl on the face SDK (DiFaceFacade): the session's
 * parameters set it up, each request becomes one face detection for the signed-in user.
 */
public enum FaceManager {
    INSTANCE;

    public static final String PARAM_APP_ID = "appId";
    public static final String PARAM_ENABLED = "enabled";
    public static final int LIVENESS_PASSED = 100;
    public static final int LIVENESS_FAILED = 0;

    /** A verification result that keeps the face SDK's result code. */
    public static class FaceVerifyResult extends VerifyResult {
        public final DiFaceResult.ResultCode resultCode;

        public FaceVerifyResult(DiFaceResult result) {
            super(result.isSuccess());
            this.resultCode = result.resultCode;
        }
    }

    /** The face SDK is switched on unless the session says "enabled" is "false". */
    public void init(Map<String, String> params) {
        DiFaceFacade facade = DiFaceFacade.getInstance();
        // A missing "enabled" key gives null, which does not equal "false", so the SDK is enabled;
        // only the exact string "false" switches it off.
        facade.init(new DiFaceConfig(AppContextUtils.getApplication(), !"false".equals(params.get(PARAM_ENABLED))));
        // An absent or empty appId leaves the facade's app id as it was.
        if (!TextUtils.isEmpty(params.get(PARAM_APP_ID))) {
            facade.setAppId(params.get(PARAM_APP_ID));
        }
    }

    /**
     * False for a null request, before init has run, or when init switched the SDK off.
     */
    public boolean canVerify(VerifyParam req) {
        DiFaceFacade facade = DiFaceFacade.getInstance();
        return req != null && facade.isInitialized() && facade.isConfigEnabled();
    }

    public void startVerify(VerifyParam req, final VerifyCallback cb) {
        // req must be non-null, because its biz code and face session are read straight away; a
        // null cb means the result is dropped without error.
        DiFaceParam param = detection(req.getBizCode());
        param.setSessionId(req.getFaceSession());
        DiFaceFacade.getInstance().startDetection(param, new DiFace.IDiFaceCallback() {
            @Override
            public void onResult(DiFaceResult result) {
                if (cb != null) {
                    cb.onResult(new FaceVerifyResult(result));
                }
            }
        });
    }

    /** The score is LIVENESS_PASSED when the detection passes, else LIVENESS_FAILED. */
    public void startLiveness(FaceParam req, final LivenessCallback cb) {
        DiFaceFacade.getInstance().startDetection(detection(0), new DiFace.IDiFaceCallback() {
            @Override
            public void onResult(DiFaceResult result) {
                if (cb != null) {
                    cb.onResult(result.isSuccess() ? LIVENESS_PASSED : LIVENESS_FAILED);
                }
            }
        });
    }

    public void startFaceRecognition(FaceParam req, FaceCallback cb) {
        DiFaceFacade.getInstance().startDetection(detection(0), null);
    }

    public void startFaceCheck(CheckParam req, CheckCallback cb) {
        DiFaceFacade.getInstance().startDetection(detection(0), null);
    }

    /** The user's ticket was refused by the face server. */
    public boolean isTicketExpired(VerifyResult result) {
        // False for any result not built by startVerify, since only a FaceVerifyResult carries a
        // result code.
        return result instanceof FaceVerifyResult
                && ((FaceVerifyResult) result).resultCode == DiFaceResult.ResultCode.USER_TOKEN_INVALIDATE;
    }

    /**
     * Each call builds a fresh param and reads the token from BusinessEnv, so a ticket that has
     * changed since the last call is picked up.
     */
    private static DiFaceParam detection(int bizCode) {
        DiFaceParam param = new DiFaceParam();
        param.setBizCode(bizCode);
        param.setToken(BusinessEnv.getInstance().getTicket());
        return param;
    }
}
