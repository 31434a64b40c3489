/*
 * Fills the common dialog from an ErrorMessage. The message becomes the detail text, and the
 * single button is taken from cancelBtn, else confirmBtn, else a default confirm that only
 * dismisses. Call it before the dialog's view is created, since it only stores fields.
 */
package com.kf.universal.base.dialog;

import android.view.View;

import com.kf.universal.pay.biz.model.ErrorMessage;
import com.kf.universal.pay.onecar.R;

/**
 * 默认错误dialog
 */
public class UniversalPayErrorDialog extends UniversalPayCommonDialog {

    public void showError(ErrorMessage errorMessage) {
        super.setDetail(errorMessage.message);

        ErrorMessage.ErrorButton cancelBtn = errorMessage.cancelBtn;

        // If both buttons are present, cancelBtn wins and confirmBtn is ignored.
        if (cancelBtn != null) {
            super.setButton(cancelBtn.text,
                    cancelBtn.clickListener);
        } else {
            ErrorMessage.ErrorButton confirmBtn = errorMessage.confirmBtn;

            if (confirmBtn != null) {
                super.setButton(confirmBtn.text,
                        confirmBtn.clickListener);
            } else {
                // default
                super.setButton(getResources().getString(R.string.universal_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
    }

}
