// Stand-in for the sign-in SDK's progress dialog (the sign-in service is not rebuilt): its pages show none, so there is none to hide.
package com.didi.unifylogin.utils;

public final class LoginProgressDialog {
    private LoginProgressDialog() {
    }

    public static void hide() {
    }
}
