/*
 * Callback contract for delivering a started activity's result back to the caller.
 */
package o;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
