// Stand-in for the safety SDK's loading dialog (not served): a small dialog showing the loading icon.
package com.didichuxing.dfbasesdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

public class DiSafetyLoading {
    private final Dialog dialog;
    private final ImageView icon;

    public DiSafetyLoading(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        icon = new ImageView(activity);
        dialog.setContentView(icon);
    }

    public DiSafetyLoading setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
