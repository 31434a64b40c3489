// Stand-in for the identity-collect SDK's dialogs (not served): the quit, failure and custom-view dialogs of a page.
package com.didi.safety.onesdk.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.dialog.GuideDialog;

public class DialogHelper {
    private final Activity activity;
    private BuryPoint.Builder buryPointBuilder = new BuryPoint.Builder();
    private int themeColor;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public DialogHelper setBuryPointBuilder(BuryPoint.Builder builder) {
        buryPointBuilder = builder;
        return this;
    }

    public DialogHelper setThemeColor(int color) {
        themeColor = color;
        return this;
    }

    /** "Continue" runs onConfirm, "Quit" runs onQuit. */
    public void showQuitDialog(GuideDialog.OnButtonClickListener onConfirm, GuideDialog.OnButtonClickListener onQuit) {
        show(new GuideDialog(activity).setMessage("Quit the verification?")
                .setPositive("Continue", onConfirm).setNegative("Quit", onQuit));
    }

    public void showCodeDialog(int code, GuideDialog.OnButtonClickListener onOk) {
        show(new GuideDialog(activity).setMessage(codeMessage(code)).setPositive("OK", onOk));
    }

    public void showCodeDialogWithBackup(int code, GuideDialog.OnButtonClickListener onBackup,
                                         GuideDialog.OnButtonClickListener onOk) {
        show(new GuideDialog(activity).setMessage(codeMessage(code))
                .setPositive("Use another card", onBackup).setNegative("OK", onOk));
    }

    public void showFailDialog(int code, GuideDialog.OnButtonClickListener onOk) {
        show(new GuideDialog(activity).setMessage(failMessage(code)).setPositive("OK", onOk));
    }

    public void showFailDialogWithBackup(int code, GuideDialog.OnButtonClickListener onBackup,
                                         GuideDialog.OnButtonClickListener onOk) {
        show(new GuideDialog(activity).setMessage(failMessage(code))
                .setPositive("Use another card", onBackup).setNegative("OK", onOk));
    }

    public void showViewDialog(View view, GuideDialog.OnButtonClickListener onOk) {
        show(new GuideDialog(activity).setView(view).setPositive("OK", onOk));
    }

    public void showViewDialogWithBackup(View view, GuideDialog.OnButtonClickListener onBackup,
                                         GuideDialog.OnButtonClickListener onOk) {
        show(new GuideDialog(activity).setView(view)
                .setPositive("Try another way", onBackup).setNegative("OK", onOk));
    }

    /** Shows the dialog in the theme colour and records it as a page shown. */
    private void show(GuideDialog dialog) {
        AlertDialog shown = dialog.show();
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (shown.getButton(which) != null && themeColor != 0) {
                shown.getButton(which).setTextColor(themeColor);
            }
        }
        new BuryPoint(buryPointBuilder).trackPageShow();
    }

    private static String codeMessage(int code) {
        return "The card could not be read (" + code + ")";
    }

    private static String failMessage(int code) {
        return "Reading failed (" + code + "), please try again";
    }
}
