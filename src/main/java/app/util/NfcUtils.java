/*
 * Asks the platform for the default NFC adapter and reports whether one exists and is on.
 */
package app.util;

import android.content.Context;
import android.nfc.NfcAdapter;

/** NFC state of the device. */
public class NfcUtils {

    /** True when the device has NFC and it is switched on. */
    public static boolean isNfcEnabled(Context context) {
        // A null context gives false without looking up an adapter.
        NfcAdapter adapter = context == null ? null : NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}
