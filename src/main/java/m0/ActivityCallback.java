/*
 * Single-method callback handing the receiver an Activity and a boolean finish flag.
 */
package m0;

import android.app.Activity;

/**
 * Activity业务回调接口
 */
public interface ActivityCallback {

    void onResult(Activity activity, boolean finish);
}
