/*
 * Static facade over the OneLoginFacade action, state, settings and functions objects, plus
 * LoginStore and LoginProgressDialog, for starting login flows, storing session fields and reading
 * login state. Most screen-starting methods pass the context through resolveContext, so a null
 * falls back to the app context; startSecurityCheck, startLogin and verifyMultiFactor pass it
 * unchanged. Flow outcomes arrive on anonymous listeners that log, then forward to the caller's
 * callback only when it is non-null.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.LoginStateListeners;
import com.didi.sdk.foundation.passport.PassportSpiDeps;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginProgressDialog;
import com.didi.unifylogin.utils.LoginState;

public class LoginApi {
    // Falls back to the application context when no context is given.
    public static Context resolveContext(Context context) {
        if (context != null) {
            return context;
        }
        return PassportSpiDeps.INSTANCE.getAppInfo().getAppContext();
    }

    /**
     * i is the page state handed to startLoginWithPageState; a SecurityException from starting the
     * screen is logged and swallowed, so the caller gets no error.
     */
    public static void startLoginActivity(Context context, int i) {
        try {
            OneLoginFacade.getAction().startLoginWithPageState(resolveContext(context), i);
        } catch (SecurityException unused) {
            PassportSpiDeps.INSTANCE.getLogger().f("java.lang.SecurityException: Not allowed to start new login activity!");
        }
    }

    /**
     * Same path as startLoginActivity with LoginState.STATE_PASSWORD, but a SecurityException is
     * not caught here and reaches the caller.
     */
    public static void startPasswordLogin(Context context) {
        OneLoginFacade.getAction().startLoginWithPageState(resolveContext(context), LoginState.STATE_PASSWORD);
    }

    /**
     * The context is passed as given, so a null is not swapped for the app context.
     */
    public static void startSecurityCheck(Context context) {
        OneLoginFacade.getFunctions().startSecurityCheck(context);
    }

    /**
     * Starts the facade's default login with no page state; SecurityException is handled as in
     * startLoginActivity.
     */
    public static void startRelogin(Context context) {
        try {
            OneLoginFacade.getAction().startLogin(resolveContext(context));
        } catch (SecurityException unused) {
            PassportSpiDeps.INSTANCE.getLogger().f("java.lang.SecurityException: Not allowed to start new login activity!");
        }
    }

    /**
     * setToken, setUserName, setRole and setUserId write their argument straight into
     * LoginStore.getInstance().
     */
    public static void setToken(String str) {
        LoginStore.getInstance().setToken(str);
    }

    public static void setUserName(String str) {
        LoginStore.getInstance().setUserName(str);
    }

    /**
     * Calls LoginStore's clear; the progress dialog is hidden by hideProgressDialog, not here.
     */
    public static void hideLoading() {
        LoginStore.getInstance().clear();
    }

    /**
     * Uses startBizLogin with the raw context and int, without resolveContext or SecurityException
     * handling.
     */
    public static void startLogin(Context context, int i) {
        OneLoginFacade.getAction().startBizLogin(context, i);
    }

    public static void hideProgressDialog() {
        LoginProgressDialog.hide();
    }

    /**
     * Adapts the facade's MultiFactorListener to the caller's callback: each outcome is logged,
     * then forwarded if the callback is non-null; a failure's exception message is only logged,
     * since the callback's onFailure takes no argument.
     */
    public static void verifyMultiFactor(Context context, int i, String str, final LoginStateListeners.MultiFactorCallback multiFactorCallback) {
        OneLoginFacade.getAction().startMultiFactorAuth(context, i, str, new LoginListeners.MultiFactorListener() {

            @Override
            public void onCancel() {
                PassportSpiDeps.INSTANCE.getLogger().info("driver login sdk multi factor verify cancel!");
                LoginStateListeners.MultiFactorCallback callback = multiFactorCallback;
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onSuccess(Activity activity) {
                PassportSpiDeps.INSTANCE.getLogger().info("driver login sdk multi factor verify success!");
                LoginStateListeners.MultiFactorCallback callback = multiFactorCallback;
                if (callback != null) {
                    callback.onSuccess(activity);
                }
            }

            @Override
            public void onFailure(Exception exc) {
                PassportSpiDeps.INSTANCE.getLogger().info("driver login sdk multi factor verify fail：" + exc.getMessage());
                LoginStateListeners.MultiFactorCallback callback = multiFactorCallback;
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    public static void setRole(int i) {
        LoginStore.getInstance().setRole(i);
    }

    /**
     * Reads the role from the facade's state object, not from LoginStore where setRole writes.
     */
    public static int getRole2() {
        return OneLoginFacade.getState().getRole();
    }

    public static void setUserId(long j) {
        LoginStore.getInstance().setUserId(j);
    }

    public static void setPhoneNumber(String str) {
        // Null or empty input makes no call, leaving the facade's settings as they were.
        if (!TextUtils.isEmpty(str)) {
            OneLoginFacade.getSettings().setPhoneNumber(str);
        }
    }

    /**
     * Any exception from the state object is caught and logged with the phone value; the caller is
     * never told.
     */
    public static void setRegisterPhone(String str) {
        try {
            OneLoginFacade.getState().setRegisterPhone(str);
        } catch (Exception unused) {
            PassportSpiDeps.INSTANCE.getLogger().info("handleRegisterFromPassenger set phone fail, phone:" + str);
        }
    }

    public static boolean hasRole(int i) {
        return OneLoginFacade.getState().hasRole(i);
    }

    public static boolean isLoggedIn() {
        return OneLoginFacade.getState().isLoggedIn();
    }

    /**
     * Opens the facade's set-phone flow; success is logged and passed on when successCallback is
     * non-null, while cancel does nothing.
     */
    public static void updatePhoneNumber(Context context, final SuccessCallback successCallback) {
        PassportSpiDeps.INSTANCE.getLogger().info("start update phone number!");
        OneLoginFacade.getAction().setPhone(resolveContext(context), new LoginListeners.SetCellListener() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(Activity activity) {
                PassportSpiDeps.INSTANCE.getLogger().info("driver login sdk update phone number success!");
                SuccessCallback callback = successCallback;
                if (callback != null) {
                    callback.onSuccess(activity);
                }
            }
        });
    }

    /**
     * Same shape as updatePhoneNumber, for the facade's modify-password flow.
     */
    public static void updatePassword(Context context, final SuccessCallback successCallback) {
        PassportSpiDeps.INSTANCE.getLogger().info("start update password!");
        OneLoginFacade.getAction().modifyPassword(resolveContext(context), new LoginListeners.ModifyPasswordListener() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(Activity activity) {
                PassportSpiDeps.INSTANCE.getLogger().info("driver login sdk update password success!");
                SuccessCallback callback = successCallback;
                if (callback != null) {
                    callback.onSuccess(activity);
                }
            }
        });
    }

    public static String getLoginActivityName() {
        return OneLoginActivity.class.getName();
    }

    public static void registerBizLoginListener(LoginListeners.BizLoginListener bizLoginListener) {
        OneLoginFacade.getFunctions().addBizLoginListener(bizLoginListener);
    }

    /**
     * Success-only callback for updatePhoneNumber and updatePassword; it has no cancel or failure
     * method.
     */
    public interface SuccessCallback {
        void onSuccess(Activity activity);
    }
}
