// Stand-in for the sign-in SDK's sign-out (the sign-in service is not rebuilt): drops the locally held sign-in state.
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.store.LoginStore;

public class LoginOutManager {
    public void logout(Context context) {
        LoginStore.getInstance().clear();
    }
}
