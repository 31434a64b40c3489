// Stand-in for the eID reader SDK's NFC session (not served): ready where the device has NFC; no reading engine or
// eID cloud is contacted.
package app.nfc;

import android.app.Activity;
import android.nfc.NfcAdapter;

import app.callback.InitCallback;
import app.os.MainThreadHandler;

public final class NfcSession {
    /** The device has no NFC. */
    public static final int ERROR_NO_NFC = -13001;

    private NfcSession() {
    }

    public static void prepare(final Activity activity, final InitCallback callback) {
        MainThreadHandler.get().post(new Runnable() {
            @Override
            public void run() {
                if (NfcAdapter.getDefaultAdapter(activity) == null) {
                    callback.onFailed(ERROR_NO_NFC);
                } else {
                    callback.onSuccess();
                }
            }
        });
    }

    /** Nothing is held between sessions in this build. */
    public static void release() {
    }
}
