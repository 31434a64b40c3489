// Stand-in for the carrier number-authentication SDK (gateway auth, not served; the carriers' gateways are not reached):
// reads the SIM's number and carrier from the phone, masks the number, and issues a local token for a number it has shown;
// like the SDK it answers later, here on the main thread.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.UUID;

public class PhoneNumberAuthHelper {
    /** Codes chosen here. */
    private static final String CODE_SUCCESS = "600000";
    private static final String CODE_ENV_UNAVAILABLE = "600008";
    private static final String CODE_NO_MASKED_PHONE = "600011";

    private final Context context;
    private final PnsReporter reporter = new PnsReporter();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String authSdkInfo;
    private String shownNumber;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context;
    }

    /** A helper over the app context; the state is the helper's own. */
    public static PhoneNumberAuthHelper getInstance(Context context) {
        return new PhoneNumberAuthHelper(context.getApplicationContext());
    }

    public void setAuthSDKInfo(String authSdkInfo) {
        this.authSdkInfo = authSdkInfo;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /** The app's key is set and a ready SIM tells its number. */
    public boolean checkEnvAvailable() {
        return !TextUtils.isEmpty(authSdkInfo) && !TextUtils.isEmpty(simNumber());
    }

    public void getLoginMaskPhone(int timeoutMs, final OnLoginPhoneListener listener) {
        // The timeout is not read in this stub, which posts its answer to the main thread at once;
        // in the SDK it bounds, in milliseconds, how long the call waits for the carrier before
        // reporting a failure.
        final String number = checkEnvAvailable() ? simNumber() : null;
        if (number == null) {
            log("masked phone: no usable SIM");
            final String ret = new TokenRet(CODE_ENV_UNAVAILABLE, "no usable SIM", null).toJson();
            main.post(() -> listener.onGetFailed(ret));
            return;
        }
        shownNumber = number;
        final LoginPhoneInfo info = new LoginPhoneInfo(mask(number), vendorOf(telephony().getSimOperator()));
        main.post(() -> listener.onGetLoginPhone(info));
    }

    public void getLoginToken(int timeoutMs, final TokenResultListener listener) {
        // This timeout is not read either, so a token or a failure always comes on the next
        // main-thread turn instead of after a wait for the carrier's gateway.
        if (shownNumber == null || !shownNumber.equals(simNumber())) {
            log("token: the SIM's number was not shown first");
            final String ret = new TokenRet(CODE_NO_MASKED_PHONE, "masked phone not fetched", null).toJson();
            main.post(() -> listener.onTokenFailed(ret));
            return;
        }
        final String ret = new TokenRet(CODE_SUCCESS, "success", UUID.randomUUID().toString()).toJson();
        main.post(() -> listener.onTokenSuccess(ret));
    }

    private void log(String msg) {
        if (reporter.isLoggerEnable()) {
            Log.i("PhoneNumberAuthHelper", msg);
        }
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private String simNumber() {
        TelephonyManager tm = telephony();
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return null;
        }
        try {
            String number = tm.getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Keeps the first three and the last four digits. */
    private static String mask(String number) {
        if (number.length() <= 7) {
            return number;
        }
        StringBuilder masked = new StringBuilder(number.substring(0, 3));
        for (int i = 3; i < number.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(number.substring(number.length() - 4)).toString();
    }

    /** China's mobile network codes: CMCC (mobile), CUCC (unicom), CTCC (telecom). */
    private static String vendorOf(String simOperator) {
        if (simOperator == null) {
            return null;
        }
        switch (simOperator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return null;
        }
    }
}
