/*
 * Declares the login module's callback registry. It pairs set or add methods with remove methods
 * for login, business-login, jump and token listeners. It also adds hooks for interception, custom
 * state fragments, loading views, a WhatsApp listener and a supplier of fixed parameters. Token
 * fetching and logout return nothing and report results only through the listener passed in.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.externalfunction.IExternalFunction;
import com.didi.unifylogin.listener.LoginListeners;

public interface ILoginFunctionApi extends IExternalFunction{

    /**
     * 设置固定获取的参数监听
     */
    void setGetParamsListener(LoginListeners.GetParamsListener getParamsListener);

    void clearListeners();

    void removeLoginListener(LoginListeners.LoginListener l);

    void removeBizLoginListener(LoginListeners.BizLoginListener listener);

    /**
     * @param loginListener
     */
    void setLoginListener(LoginListeners.LoginListener loginListener);

    /**
     * @param loginInterceptor
     */
    void setLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor);

    /**
     * @param bizLoginListener
     */
    void addBizLoginListener(LoginListeners.BizLoginListener bizLoginListener);

    /**
     * 设置登录跳转监听
     * @param bizLoginJumpListener
     */
    void setLoginJumpListener(LoginListeners.LoginJumpListener bizLoginJumpListener);

    /**
     * @param bizLoginJumpListener
     */
    void removeLoginJumpListener(LoginListeners.LoginJumpListener bizLoginJumpListener);

    /**
     * The token arrives through the listener; removeTokenListener takes the same listener type to
     * unregister it.
     */
    void fetchToken(LoginListeners.TokenListener listener);

    /**
     * 自定义某些状态改用自己的Fragment
     * @param customStateFragment
     */
    void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment);

    void logout(LoginListeners.LoginOutListener loginOutListener);

    /**
     * @param loginOutListener
     */
    void logoutWithCallback(LoginListeners.LoginOutListener loginOutListener);

    void setWhatsAppListener(LoginListeners.WhatsAppListener whatsAppListener);

    void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener);

    /**
     * @param listener
     */
    void removeTokenListener(LoginListeners.TokenListener listener);
}
