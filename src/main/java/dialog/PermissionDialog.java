package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** Asks the driver to grant a permission: title, message and detail, with confirm and cancel. */
public class PermissionDialog extends DialogFragment {

    /** What the dialog shows and whom it tells. */
    public static class Params {
        public String title;
        public String message;
        public String detail;
        public String cancelText;
        public String confirmText;
        public DialogInterface.OnDismissListener dismissListener;
        public ClickListener confirmListener;
        public ClickListener cancelListener;
    }

    public interface ClickListener {
        void onClick(DialogFragment dialog, View v);
    }

    private Params params = new Params();

    public static PermissionDialog create(Params params) {
        PermissionDialog dialog = new PermissionDialog();
        dialog.params = params;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = TextUtils.isEmpty(params.detail) ? params.message : params.message + "\n" + params.detail;
        final AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setTitle(params.title)
                .setMessage(message)
                .setPositiveButton(params.confirmText, null)
                .setNegativeButton(params.cancelText, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE), params.confirmListener);
                bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), params.cancelListener);
            }
        });
        return dialog;
    }

    private void bind(View button, final ClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(PermissionDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (params.dismissListener != null) {
            params.dismissListener.onDismiss(dialog);
        }
    }
}
