// Stand-in for the collect SDK's guide dialog (not served): a message or view with up to two buttons.
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class GuideDialog {
    private final AlertDialog.Builder builder;

    public GuideDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity).setCancelable(false);
    }

    public GuideDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public GuideDialog setView(View view) {
        builder.setView(view);
        return this;
    }

    /** The first button; a null listener only closes the dialog. */
    public GuideDialog setPositive(String text, OnButtonClickListener listener) {
        builder.setPositiveButton(text, clicks(listener));
        return this;
    }

    /** The second button; a null listener only closes the dialog. */
    public GuideDialog setNegative(String text, OnButtonClickListener listener) {
        builder.setNegativeButton(text, clicks(listener));
        return this;
    }

    public AlertDialog show() {
        return builder.show();
    }

    private static DialogInterface.OnClickListener clicks(final OnButtonClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        };
    }

    public interface OnButtonClickListener {
        void onClick();
    }
}
