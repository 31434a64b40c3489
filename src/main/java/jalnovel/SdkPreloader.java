/*
 * Starts a business flow chosen by the bizType of the given OneSdkParam. OCR, face, audio and
 * car-face types each wrap a business object in a BusinessTask and start it, while the EID type
 * builds its own request and reports through JalnoVelManager. The remaining methods return fixed
 * values, do nothing, or forward an OCR preload request.
 */
package jalnovel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BusinessTask;

import java.util.LinkedList;

import app.jalnovel.JalnoVelManager;

import org.json.JSONObject;

/**
 * jalnovel 预加载
 */
public class SdkPreloader {

    public static boolean isPreloadEnabled() {
        return false;
    }

    public static boolean isSupported() {
        return true;
    }

    public static String getRiskReportUrl() {
        return "https://security.acme.example/sec/risk-gateway/common/risk_intelligent_point_reportSdkSecret";
    }

    public static void preload(@NonNull Context context, @NonNull OneSdkParam data) {

        // A bizType matching none of the branches falls through, and nothing starts.
        if (BIZ_TYPE.TYPE_OCR == data.bizType) {
            BusinessTask task = new BusinessTask(context, data, new com.didichuxing.security.ocr.OcrBusiness(data));
            task.start();
        } else if (BIZ_TYPE.TYPE_FACE == data.bizType) {
            // The caller's cardArray is replaced by a one-entry list before DiFaceBusiness and
            // BusinessTask receive data.
            LinkedList<String> cards = new LinkedList<>();
            cards.add("DIFACE");
            data.cardArray = cards;
            BusinessTask task = new BusinessTask(context, data, new com.didi.security.diface.bioassay.DiFaceBusiness(data));
            task.start();
        } else if (BIZ_TYPE.TYPE_AUDIO == data.bizType) {
            LinkedList<String> cards = new LinkedList<>();
            cards.add("DIAUDIO");
            // Same overwrite as the face branch, with this branch's own card name.
            data.cardArray = cards;
            BusinessTask task = new BusinessTask(context, data, new com.didi.security.diaudio.DiAudioBusiness(data));
            task.start();
        } else if (BIZ_TYPE.TYPE_CAR_FACE == data.bizType) {
            LinkedList<String> cards = new LinkedList<>();
            cards.add("DORVONIX");
            // Same overwrite again, with the car-face card name, before the business object is
            // built.
            data.cardArray = cards;
            BusinessTask task = new BusinessTask(context, data, new com.didichuxing.security.dorvonix.DorvoNixBusiness(data));
            task.start();
        } else if (BIZ_TYPE.TYPE_EID == data.bizType) {
            try {
                // The EID flow skips BusinessTask and copies selected fields into its own request
                // object, with a fixed scene value.
                eid.EidParam req = new eid.EidParam();
                req.bizCode = data.bizCode;
                req.oneId = data.oneId;
                req.token = data.token;
                req.style = data.style;
                req.scene = "EID_S1";
                // secBizCode is copied only when nonzero, so zero leaves the request's own default
                // in place.
                if (0 != data.secBizCode) {
                    req.secBizCode = data.secBizCode;
                }

                com.didichuxing.security.packeid.PackEid.start(req, new com.didichuxing.security.packeid.PackEid.ResultCallback() {
                    @Override
                    public void onResult(collect.ErrorCode2 resultCode, JSONObject resultObj) {
                        // Results are sent through JalnoVelManager, not back to this method's
                        // caller.
                        JalnoVelManager.notifyResult(resultCode, resultObj);
                    }
                });

            } catch (Throwable t) {
                // Any Throwable while building or starting the EID request, errors included, ends
                // the business with the EXCEPTION code instead of reaching the caller.
                JalnoVelManager.exitBiz(collect.ErrorCode2.EXCEPTION);
            }
        }

    }

    public static void preloadWithCallback(Context context, OneSdkParam data,
                                           preload.PreloadCallback callback) {
        // no-op in this build
    }

    public static void prepare(Context context, OneSdkParam data) {
        // no-op in this build
    }

    public static void startOcrPreload(@NonNull ocrpreload.OcrPreloadCallback callback) {
        try {
            // Any Throwable is printed and swallowed, so callers get no exception; whether the
            // callback still fires depends on OcrBusiness.preload.
            com.didichuxing.security.ocr.OcrBusiness.preload(callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
