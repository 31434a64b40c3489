/*
 * Static helper with one encoding method; an empty array also yields an empty string.
 */
package app.util3;

import android.util.Base64;

/** Turns binary data into text for the logs and traces. */
public class AppLog {

    /** Base64 on one line; "" for null. */
    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
