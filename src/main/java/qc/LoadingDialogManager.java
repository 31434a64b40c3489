/*
 * Keeps at most one LoadingDialog. show dismisses any current dialog, then creates a new
 * non-cancelable one on the activity's support FragmentManager under the tag "loading". dismiss
 * clears the reference.
 */
package qc;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class LoadingDialogManager {

    public LoadingDialog dialog;

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void show(Context context) {
        show(context, null);
    }

    public void show(Context context, String msg) {
        if (dialog != null) {
            dismiss();
        }

        // A Context that is not a FragmentActivity gets no dialog. Because any old dialog was
        // already dismissed, dialog stays null.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        dialog = new LoadingDialog();
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        dialog.show(fragmentManager, "loading");
    }
}
