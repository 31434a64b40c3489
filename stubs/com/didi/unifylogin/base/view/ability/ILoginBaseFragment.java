// Stand-in for the sign-in SDK's page contract (the sign-in service is not rebuilt): what a sign-in page offers its helpers.
package com.didi.unifylogin.base.view.ability;

import android.app.Activity;

public interface ILoginBaseFragment {
    Activity getHostActivity();

    void hideLoading();

    void showToast(String text);
}
