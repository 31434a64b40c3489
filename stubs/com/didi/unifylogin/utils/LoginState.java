// Stand-in for the sign-in SDK's page-state names (not served).
package com.didi.unifylogin.utils;

public final class LoginState {
    public static final String LOGIN_PAGE_STATE = "login_page_state";
    public static final int STATE_ONE_KEY = 1;
    public static final int STATE_PASSWORD = 2;

    private LoginState() {
    }
}
