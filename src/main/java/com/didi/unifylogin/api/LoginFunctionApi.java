/*
 * Implements the login function API by passing listener registration and removal to
 * ListenerManager's static holders and by starting SecurityCheckActivity. Every instance behaves
 * the same, since all state lives in ListenerManager and LoginStore. A removal only undoes what
 * the matching add or set call registered.
 */
package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.unifylogin.entrance.SecurityCheckActivity;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;

import serviceloader.ServiceProvider;

/**
 * Registered through the service loader as the implementation of ILoginFunctionApi: keeps the
 * app's listeners in ListenerManager and opens the security check page.
 */
@ServiceProvider(ILoginFunctionApi.class)
public class LoginFunctionApi implements ILoginFunctionApi {

    @Override
    public void startSecurityCheck(Context context) {
        Intent intent = new Intent(context, SecurityCheckActivity.class);
        // Starting an activity from a non-Activity context, such as the application, needs a new
        // task, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setGetParamsListener(LoginListeners.GetParamsListener getParamsListener) {
        ListenerManager.setGetParamsListener(getParamsListener);
    }

    @Override
    public void clearListeners() {
        ListenerManager.getLoginListeners().clear();
        ListenerManager.getLoginJumpListeners().clear();
        ListenerManager.getLoginOutListeners().clear();
        ListenerManager.getTokenListeners().clear();
        ListenerManager.getBizLoginListeners().clear();
    }

    @Override
    public void removeLoginListener(LoginListeners.LoginListener l) {
        ListenerManager.removeLoginListener(l);
    }

    @Override
    public void removeBizLoginListener(LoginListeners.BizLoginListener listener) {
        ListenerManager.removeBizLoginListener(listener);
    }

    @Override
    public void setLoginListener(LoginListeners.LoginListener loginListener) {
        // Despite the set name this adds to ListenerManager's login listeners, the list that
        // removeLoginListener and clearListeners act on.
        ListenerManager.addLoginListener(loginListener);
    }

    @Override
    public void setLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor) {
        ListenerManager.setLoginInterceptor(loginInterceptor);
    }

    @Override
    public void addBizLoginListener(LoginListeners.BizLoginListener bizLoginListener) {
        ListenerManager.addBizLoginListener(bizLoginListener);
    }

    @Override
    public void setLoginJumpListener(LoginListeners.LoginJumpListener bizLoginJumpListener) {
        // Also an add: the jump listener joins the list that removeLoginJumpListener and
        // clearListeners act on.
        ListenerManager.addLoginJumpListener(bizLoginJumpListener);
    }

    @Override
    public void removeLoginJumpListener(LoginListeners.LoginJumpListener bizLoginJumpListener) {
        ListenerManager.removeLoginJumpListener(bizLoginJumpListener);
    }

    @Override
    public void fetchToken(LoginListeners.TokenListener listener) {
        // Only registers the listener; this call itself neither fetches nor returns a token.
        ListenerManager.addTokenListener(listener);
    }

    @Override
    public void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment) {
        ListenerManager.setCustomStateFragment(customStateFragment);
    }

    @Override
    public void logout(LoginListeners.LoginOutListener loginOutListener) {
        // The listener is registered before the store is cleared; this method calls no listener
        // itself.
        ListenerManager.addLoginOutListener(loginOutListener);
        LoginStore.getInstance().clear();
    }

    @Override
    public void logoutWithCallback(LoginListeners.LoginOutListener loginOutListener) {
        // Same as logout: registration, then clearing the store.
        logout(loginOutListener);
    }

    @Override
    public void setWhatsAppListener(LoginListeners.WhatsAppListener whatsAppListener) {
        ListenerManager.setWhatsAppListener(whatsAppListener);
    }

    @Override
    public void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener) {
        ListenerManager.setLoadingViewListener(loadingViewListener);
    }

    @Override
    public void removeTokenListener(LoginListeners.TokenListener listener) {
        ListenerManager.removeTokenListener(listener);
    }
}
