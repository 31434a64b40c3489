/*
 * Keeps the login module's listeners and delegates in static fields, so they are shared
 * process-wide and live until replaced or removed. Five kinds of event can have several
 * subscribers, held in concurrent queues with add, remove and get methods. Every other kind holds
 * one object in a plain field, set and read through a setter and getter. Host code registers its
 * callbacks here, and login screens read them back, checking for null before use.
 */
package com.didi.unifylogin.listener;

import com.didi.unifylogin.listener.LoginListeners.BizLoginListener;
import com.didi.unifylogin.listener.LoginListeners.CancelAccFinishListener;
import com.didi.unifylogin.listener.LoginListeners.CustomStateFragment;
import com.didi.unifylogin.listener.LoginListeners.ExtraInfoListener;
import com.didi.unifylogin.listener.LoginListeners.FaceListener;
import com.didi.unifylogin.listener.LoginListeners.GetParamsListener;
import com.didi.unifylogin.listener.LoginListeners.GlobalizationListener;
import com.didi.unifylogin.listener.LoginListeners.GuidePermissionsDelegate;
import com.didi.unifylogin.listener.LoginListeners.LoadingViewListener;
import com.didi.unifylogin.listener.LoginListeners.LocationListener;
import com.didi.unifylogin.listener.LoginListeners.LoginBaseActivityDelegate;
import com.didi.unifylogin.listener.LoginListeners.LoginInterceptor;
import com.didi.unifylogin.listener.LoginListeners.LoginJumpListener;
import com.didi.unifylogin.listener.LoginListeners.LoginListener;
import com.didi.unifylogin.listener.LoginListeners.LoginOutListener;
import com.didi.unifylogin.listener.LoginListeners.ModifyEmailListener;
import com.didi.unifylogin.listener.LoginListeners.ModifyPasswordListener;
import com.didi.unifylogin.listener.LoginListeners.MultiFactorListener;
import com.didi.unifylogin.listener.LoginListeners.PrivacyListener;
import com.didi.unifylogin.listener.LoginListeners.SetCellListener;
import com.didi.unifylogin.listener.LoginListeners.TokenListener;
import com.didi.unifylogin.listener.LoginListeners.VerifyCodeListener;
import com.didi.unifylogin.listener.LoginListeners.WebViewListener;
import com.didi.unifylogin.listener.LoginListeners.WhatsAppListener;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds no instance state; every member is static, and all fields are public, so code can also
 * read or replace them directly without the accessors.
 */
public class ListenerManager {
    /**
     * ConcurrentLinkedQueue lets listeners be added or removed from any thread while another
     * thread iterates. Its iterators are weakly consistent and never throw
     * ConcurrentModificationException, so a listener removed during a notification loop may or may
     * not still be called in that loop.
     */
    public static ConcurrentLinkedQueue<LoginListener> loginListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginJumpListener> loginJumpListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginOutListener> loginOutListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<TokenListener> tokenListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<BizLoginListener> bizLoginListeners = new ConcurrentLinkedQueue<>();
    /**
     * Each field from here down holds at most one object. Setting it replaces the previous one,
     * and setting null clears it. A field never set reads as null, so every caller has to
     * null-check before invoking it.
     */
    public static SetCellListener setCellListener;
    public static LoadingViewListener loadingViewListener;
    public static ModifyEmailListener modifyEmailListener;
    public static PrivacyListener privacyListener;
    public static WebViewListener webViewListener;
    public static ModifyPasswordListener modifyPasswordListener;
    public static LoginBaseActivityDelegate loginBaseActivityDelegate;
    public static CustomStateFragment customStateFragment;
    public static ExtraInfoListener extraInfoListener;
    public static FaceListener faceListener;
    public static MultiFactorListener multiFactorListener;
    public static WhatsAppListener whatsAppListener;
    public static GetParamsListener getParamsListener;
    public static VerifyCodeListener verifyCodeListener;
    public static GlobalizationListener globalizationListener;
    public static LoginInterceptor loginInterceptor;
    public static GuidePermissionsDelegate guidePermissionsDelegate;
    public static CancelAccFinishListener cancelAccFinishListener;
    public static LocationListener locationListener;

    /**
     * ConcurrentLinkedQueue rejects null elements, so passing null throws NullPointerException.
     * Duplicates are not filtered, so adding the same listener twice means it is called twice per
     * event.
     */
    public static void addLoginListener(LoginListener loginListener) {
        loginListeners.add(loginListener);
    }

    /**
     * Removes a single occurrence, the first one that equals the argument. For example, after two
     * adds of listener A, one remove leaves one A in the queue. Passing null or an unregistered
     * listener just leaves the queue unchanged.
     */
    public static void removeLoginListener(LoginListener loginListener) {
        loginListeners.remove(loginListener);
    }

    /**
     * Returns the live shared queue, not a snapshot. Adding to or removing from the result changes
     * the registry for every caller.
     */
    public static ConcurrentLinkedQueue<LoginListener> getLoginListeners() {
        return loginListeners;
    }

    /**
     * Same queue rules as addLoginListener: null is rejected and duplicates are kept.
     */
    public static void addLoginJumpListener(LoginJumpListener jumpListener) {
        loginJumpListeners.add(jumpListener);
    }

    public static void removeLoginJumpListener(LoginJumpListener loginJumpListener) {
        loginJumpListeners.remove(loginJumpListener);
    }

    public static ConcurrentLinkedQueue<LoginJumpListener> getLoginJumpListeners() {
        return loginJumpListeners;
    }

    /**
     * Same queue rules as addLoginListener, for the logout subscribers.
     */
    public static void addLoginOutListener(LoginOutListener loginOutListener) {
        loginOutListeners.add(loginOutListener);
    }

    public static void removeLoginOutListener(LoginOutListener loginOutListener) {
        loginOutListeners.remove(loginOutListener);
    }

    /**
     * Returns the live queue, so iterating it sees concurrent adds and removes in a weakly
     * consistent way.
     */
    public static ConcurrentLinkedQueue<LoginOutListener> getLoginOutListeners() {
        return loginOutListeners;
    }

    /**
     * Only one web-view listener can exist at a time. A second call replaces the first with no
     * notice to it.
     */
    public static void setWebViewListener(WebViewListener webViewListener) {
        ListenerManager.webViewListener = webViewListener;
    }

    public static WebViewListener getWebViewListener() {
        return webViewListener;
    }

    public static void setSetCellListener(SetCellListener setCellListener) {
        ListenerManager.setCellListener = setCellListener;
    }

    public static SetCellListener getSetCellListener() {
        return setCellListener;
    }

    public static void setLoadingViewListener(LoadingViewListener loadingViewListener) {
        ListenerManager.loadingViewListener = loadingViewListener;
    }

    public static LoadingViewListener getLoadingViewListener() {
        return loadingViewListener;
    }

    /**
     * Passing null removes the delegate. Readers of getLoginBaseActivityDelegate must therefore
     * handle null.
     */
    public static void setLoginBaseActivityDelegate(LoginBaseActivityDelegate loginBaseActivityDelegate) {
        ListenerManager.loginBaseActivityDelegate = loginBaseActivityDelegate;
    }

    public static LoginBaseActivityDelegate getLoginBaseActivityDelegate() {
        return loginBaseActivityDelegate;
    }

    public static void setModifyPasswordListener(ModifyPasswordListener modifyPasswordListener) {
        ListenerManager.modifyPasswordListener = modifyPasswordListener;
    }

    public static void setPrivacyListener(PrivacyListener privacyListener) {
        ListenerManager.privacyListener = privacyListener;
    }

    public static PrivacyListener getPrivacyListener() {
        return privacyListener;
    }

    public static ModifyPasswordListener getModifyPasswordListener() {
        return modifyPasswordListener;
    }

    public static ModifyEmailListener getModifyEmailListener() {
        return modifyEmailListener;
    }

    public static void setModifyEmailListener(ModifyEmailListener modifyEmailListener) {
        ListenerManager.modifyEmailListener = modifyEmailListener;
    }

    public static void setCustomStateFragment(CustomStateFragment customStateFragment) {
        ListenerManager.customStateFragment = customStateFragment;
    }

    public static CustomStateFragment getCustomStateFragment() {
        return customStateFragment;
    }

    /**
     * Same semantics as the other queues: null throws, duplicates are called once per copy, and
     * removal takes out a single occurrence.
     */
    public static void addBizLoginListener(BizLoginListener listener) {
        bizLoginListeners.add(listener);
    }

    public static void removeBizLoginListener(BizLoginListener listener) {
        bizLoginListeners.remove(listener);
    }

    /**
     * Returns the shared live queue of business login listeners rather than a copy.
     */
    public static ConcurrentLinkedQueue<BizLoginListener> getBizLoginListeners() {
        return bizLoginListeners;
    }

    /**
     * Unlike most setters here, assignment uses the bare field name because the parameter name
     * does not shadow it.
     */
    public static void setExtraInfoListener(ExtraInfoListener listener) {
        extraInfoListener = listener;
    }

    public static ExtraInfoListener getExtraInfoListener() {
        return extraInfoListener;
    }

    public static void setFaceListener(FaceListener listener) {
        faceListener = listener;
    }

    public static FaceListener getFaceListener() {
        return faceListener;
    }

    public static MultiFactorListener getMultiFactorListener() {
        return multiFactorListener;
    }

    public static void setMultiFactorListener(MultiFactorListener multiFactorListener) {
        ListenerManager.multiFactorListener = multiFactorListener;
    }

    public static WhatsAppListener getWhatsAppListener() {
        return whatsAppListener;
    }

    public static void setWhatsAppListener(WhatsAppListener whatsAppListener) {
        ListenerManager.whatsAppListener = whatsAppListener;
    }

    public static GetParamsListener getGetParamsListener() {
        return getParamsListener;
    }

    public static void setGetParamsListener(GetParamsListener getParamsListener) {
        ListenerManager.getParamsListener = getParamsListener;
    }

    public static VerifyCodeListener getVerifyCodeListener() {
        return verifyCodeListener;
    }

    public static void setVerifyCodeListener(VerifyCodeListener verifyCodeListener) {
        ListenerManager.verifyCodeListener = verifyCodeListener;
    }

    /**
     * Replaces any globalization listener already set. Null clears it.
     */
    public static void setGlobalizationListener(GlobalizationListener l) {
        globalizationListener = l;
    }

    public static GlobalizationListener getGlobalizationListener() {
        return globalizationListener;
    }

    /**
     * Token subscribers follow the same rules as the other queues: no null entries, and duplicates
     * are kept and notified once each.
     */
    public static void addTokenListener(TokenListener tokenListener) {
        tokenListeners.add(tokenListener);
    }

    public static void removeTokenListener(TokenListener tokenListener) {
        tokenListeners.remove(tokenListener);
    }

    /**
     * Returns the live token listener queue. Changes made through it are seen by all readers.
     */
    public static ConcurrentLinkedQueue<TokenListener> getTokenListeners() {
        return tokenListeners;
    }

    /**
     * Holds one interceptor. Setting a new one drops the previous reference.
     */
    public static void setLoginInterceptor(LoginInterceptor l) {
        loginInterceptor = l;
    }

    public static LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }

    public static void setCancelAccFinishListener(CancelAccFinishListener l) {
        cancelAccFinishListener = l;
    }

    public static CancelAccFinishListener getCancelAccFinishListener() {
        return cancelAccFinishListener;
    }

    /**
     * Passing null clears the permissions delegate. The getter then returns null.
     */
    public static void setGuidePermissionsDelegate(GuidePermissionsDelegate delegate){
        guidePermissionsDelegate = delegate;
    }

    public static GuidePermissionsDelegate getGuidePermissionsDelegate(){
        return guidePermissionsDelegate;
    }

    /**
     * Holds a single location listener, which stays reachable until replaced or set to null.
     */
    public static void  setLocationListener(LocationListener locationListener){
        ListenerManager.locationListener = locationListener;
    }

    public static LocationListener getLocationListener(){
        return locationListener;
    }
}
