// Stand-in for the eID SDK (not served): reads the ID card over NFC; without NFC it answers NO_READER.
package com.didichuxing.security.packeid;

import android.content.pm.PackageManager;

import org.json.JSONObject;

import app.jalnovel.JalnoVelManager;
import collect.ErrorCode2;
import eid.EidParam;

public final class PackEid {
    private PackEid() {
    }

    /** This build has no card-reading engine: with or without NFC no card is read. */
    public static void start(EidParam param, ResultCallback callback) {
        boolean nfc = JalnoVelManager.getAppContext() != null && JalnoVelManager.getAppContext()
            .getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
        callback.onResult(nfc ? ErrorCode2.EXCEPTION : ErrorCode2.NO_READER, null);
    }

    public interface ResultCallback {
        void onResult(ErrorCode2 code, JSONObject result);
    }
}
