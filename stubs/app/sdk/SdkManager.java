// Stand-in for the eID SDK's entry (not served): no card reader ships in this build; runs end through JalnoVelManager.
package app.sdk;

import android.app.Activity;

import org.json.JSONObject;

import app.jalnovel.JalnoVelManager;
import collect.ErrorCode2;

public final class SdkManager {

    private SdkManager() {
    }

    /** The card reader; null, as this build has none. */
    public static Reader getReader() {
        return null;
    }

    public static void exitBiz(ErrorCode2 code) {
        JalnoVelManager.exitBiz(code);
    }

    public static void onBizExit(ErrorCode2 code, JSONObject raw) {
        JalnoVelManager.onBizExit(code, raw);
    }

    /** Reads an eID card over NFC from the given step on. */
    public interface Reader {
        void startRead(int startIndex, Activity activity, boolean retry);
    }
}
