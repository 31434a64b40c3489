/*
 * Lets a button listener close its dialog without depending on the dialog's type.
 */
package com.didi.sdk.business.view.dialog;

/**
 * What a button listener may do with the dialog it serves.
 */
public interface DialogHandle {
    void dismiss();
}
