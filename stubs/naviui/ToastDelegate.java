// Stand-in for the navigation SDK's UI toast hook (navigation engine, not rebuilt): the host's own toast display.
package naviui;

import android.content.Context;

public interface ToastDelegate {
    void showSuccessToast(Context context, String message, int duration);

    void showErrorToast(Context context, String message, int duration);
}
