/*
 * Static switch plus a held ILoginNetBiz instance. Both are shared process-wide and read or
 * replaced through public fields or accessors.
 */
package com.didi.unifylogin.mock;

import com.didi.unifylogin.base.api.ILoginNetBiz;

public class LoginMock {
    /**
     * False until some caller sets it.
     */
    public static boolean enabled = false;
    public static ILoginNetBiz loginNetBiz;

    public static ILoginNetBiz getLoginNetBiz() {
        return loginNetBiz;
    }

    public static void setLoginNetBiz(ILoginNetBiz loginNetBiz) {
        LoginMock.loginNetBiz = loginNetBiz;
    }
}
