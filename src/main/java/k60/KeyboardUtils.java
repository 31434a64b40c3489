/*
 * Shows, hides or toggles the soft keyboard through the input method service. Each method fetches
 * that service anew via PrivacyHookUtil rather than calling the context directly.
 */
package k60;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltelin.driver.util.PrivacyHookUtil;

public class KeyboardUtils {
    /**
     * 显示键盘
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system may
        // decline it.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.INPUT_METHOD_SERVICE);
        // Hiding works through the view's window token, so the view must be attached to a window;
        // HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 切换键盘的显示方式 即如果键盘现在是打开的，我们的程序就隐藏，否则就打开
     */
    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.INPUT_METHOD_SERVICE);
        // A show flag of 0 with HIDE_NOT_ALWAYS as the hide flag.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
