// Stand-in for the universal pay SDK's models (not served): an error to show, with its buttons.
package com.kf.universal.pay.biz.model;

import android.view.View;

public class ErrorMessage {
    public String message;
    public ErrorButton cancelBtn;
    public ErrorButton confirmBtn;

    /** A button's text and what a click does. */
    public static class ErrorButton {
        public String text;
        public View.OnClickListener clickListener;
    }
}
