package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** Shows one plain explanation dialog at a time. */
public class DialogHelper {
    public static final DialogHelper instance = new DialogHelper();

    private Dialog dialog;

    /** Shows the title and message; an earlier dialog still open is closed first. */
    public void show(Activity activity, String title, String message) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
