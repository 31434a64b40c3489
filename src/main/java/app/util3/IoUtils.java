/*
 * Closes a Closeable, ignoring null and swallowing any Throwable that close raises.
 */
package app.util3;

import java.io.Closeable;

public class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignore) {
            }
        }
    }



}
