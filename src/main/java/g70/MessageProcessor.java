/*
 * Callback that handles one j70.Message with an Android Context.
 */
package g70;

import android.content.Context;

public interface MessageProcessor {
    void processMessage(Context context, j70.Message message);
}
