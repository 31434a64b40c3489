/*
 * Turns the login action calls into activity launches. Each call builds an Intent for a specific
 * entrance activity. If the caller's context is not an Activity, it adds FLAG_ACTIVITY_NEW_TASK.
 * Listeners and inputs for a flow are handed off through static setters on ListenerManager,
 * LoginThirdApi or LoginOmegaUtil. startBizLogin and setPhone read the session through
 * OneLoginFacade.getStore() to choose which screen, if any, to open.
 */
package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.CancelActivity;
import com.didi.unifylogin.entrance.MultiFactorAuthActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetEmailActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.entrance.SetPwdActivity;
import com.didi.unifylogin.entrance.ThirdPartySetActivity;
import com.didi.unifylogin.entrance.VerifyCodeActivity;
import com.didi.unifylogin.externalfunction.LoginOutManager;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

import java.util.Map;

import serviceloader.ServiceProvider;

/**
 * The ServiceProvider annotation registers this class as the ILoginActionApi implementation for
 * the serviceloader library.
 */
@ServiceProvider(ILoginActionApi.class)
public class LoginActionApi implements ILoginActionApi {

    @Override
    public void startLogin(@NonNull Context context) {
        launchActivity(context, OneLoginActivity.class);
    }

    @Override
    public void startLoginForFragment(@NonNull Fragment fragment, int requestCode) {
        // The deprecated paths start OneLoginActivity for a result with the caller's request code
        // and never add the new-task flag.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), OneLoginActivity.class), requestCode);
    }

    @Override
    public void startLoginForActivityResult(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OneLoginActivity.class), requestCode);
    }


    @Override
    public void modifyPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener listener) {
        // The listener is stored statically after the launch Intent is sent and replaces any
        // listener set by an earlier call.
        launchActivity(context, SetPwdActivity.class);
        ListenerManager.setModifyPasswordListener(listener);
    }

    @Override
    public void modifyEmail(@NonNull Context context, LoginListeners.ModifyEmailListener listener) {
        // This repeats launchActivity by hand; it differs only in then registering the email
        // listener.
        Intent intent = new Intent(context, SetEmailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        ListenerManager.setModifyEmailListener(listener);
    }

    @Override
    public void startBizLogin(Context context, int bizId) {
        LoginLog.log("startBizLogin bizId:" + bizId);
        // The biz id is stored before any check, even when no screen ends up opening.
        LoginStore.getInstance().setBizId(bizId);
        // If not logged in, the login screen opens. If logged in but this business is not
        // authorized, the authorization screen opens. If logged in and authorized, nothing is
        // launched.
        if (!OneLoginFacade.getStore().isLoggedIn()) {
            LoginLog.log("startBizLogin login activity");
            launchActivity(context, OneLoginActivity.class);
        } else if (!OneLoginFacade.getStore().isBizAuthorized(bizId)) {
            LoginLog.log("startBizLogin BizAuthor activity");
            launchActivity(context, BizAuthorActivity.class);
        }
    }

    @Override
    public void logout(Context context) {
        new LoginOutManager().logout(context);
    }

    @Override
    public void setPhone(@NonNull Context context, LoginListeners.SetCellListener listener) {
        // When logged out, this falls back to the login screen and does not store the
        // SetCellListener at all.
        if (OneLoginFacade.getStore().isLoggedIn()) {
            launchActivity(context, SetPhoneActivity.class);
            ListenerManager.setSetCellListener(listener);
        } else {
            OneLoginFacade.getAction().startLogin(context);
        }
    }

    @Override
    public void cancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener listener) {
        launchActivity(context, CancelActivity.class);
        ListenerManager.setCancelAccFinishListener(listener);
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
     * context such as an Application or Service; without it startActivity throws.
     */
    public final void launchActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void startThirdPartySet(@NonNull Context context) {
        launchActivity(context, ThirdPartySetActivity.class);
    }

    @Override
    public void startVerifyCode(@NonNull Context context, String cell, Map<String, Object> params, LoginListeners.VerifyCodeListener listener) {
        // The listener, the phone number and the tracking params are all stored before
        // startActivity, so they are already in place before the Intent is sent.
        ListenerManager.setVerifyCodeListener(listener);
        LoginThirdApi.setCell(cell);
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LoginOmegaUtil.setVerifyCodeParams(params);
        context.startActivity(intent);
    }

    @Override
    public void startLoginWithPageState(@NonNull Context context, int pageState) {
        Intent intent = new Intent(context, OneLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The page state travels as an Intent extra under LoginState.LOGIN_PAGE_STATE for
        // OneLoginActivity to read.
        intent.putExtra(LoginState.LOGIN_PAGE_STATE, pageState);
        context.startActivity(intent);
    }

    @Override
    public void startMultiFactorAuth(@NonNull Context context, int mfaScene, String sessionId, LoginListeners.MultiFactorListener multiFactorListener) {
        Intent intent = new Intent(context, MultiFactorAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The scene and session id are passed under the literal keys "mfa_scene" and
        // "verify_session_id", which the receiving activity must read with the same keys.
        intent.putExtra("mfa_scene", mfaScene);
        intent.putExtra("verify_session_id", sessionId);
        context.startActivity(intent);
        ListenerManager.setMultiFactorListener(multiFactorListener);
    }
}
