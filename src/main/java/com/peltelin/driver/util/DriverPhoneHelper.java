/*
 * Helps a driver reach a passenger by phone. requestVirtualPhone shows a loading indicator, asks
 * the server for a number for an order, and hides the indicator on both the response and the error
 * path. A successful reply goes to dialCallerPhone, which shows a cancel/confirm dialog. Only
 * confirmation reaches dialPhone, which opens the system dialer with the number filled in rather
 * than placing the call. Failures surface as a toast of the server message or as a log line.
 */
package com.peltelin.driver.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.LoadingHelper;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.ToastHelper2;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.NGetVirtualPhoneResponse;

public final class DriverPhoneHelper {
    public static final String TAG = "DriverPhoneHelper";

    /**
     * 获取司机手机号
     */
    public static String getDriverPhone() {
        return BusinessEnv.getInstance().getPhone();
    }

    /**
     * 拨打电话
     */
    public static void dialPhone(Context context, String phone) {
        try {
            // ACTION_DIAL opens the dialer with the number prefilled and needs no call permission;
            // the user still has to press call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Devices with no app handling the dial intent land here; the failure is only logged,
            // so the caller gets no signal.
            LogFacade.l().i("Can't call phone",e);
        }
    }

    /**
     * 弹窗确认后拨打乘客电话
     */
    public static void dialCallerPhone(final Context context, String oid, final String phone) {
        // The order id is only checked for null and not used further; context is needed for the
        // string resources and to start the dial intent.
        if (context == null || oid == null) {
            LogFacade.l().d(TAG, "dialCallerPhone context or order is empty");
            return;
        }
        LogFacade.l().d(TAG, "dialCallerPhone is protectedNum");
        // An empty or null number returns silently, with no dialog or log.
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        DialogServiceProvider.DialogInfo callDialog = new DialogServiceProvider.DialogInfo.Builder()
                .setTitle(context.getString(R.string.hh_main_connect_passenger))
                .setMessage(phone)
                .addButton(
                        new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                .setType(2)
                                .setText(context.getString(R.string.cancel))
                                .build())
                .addButton(
                        new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                .setType(1)
                                .setHighlight(true)
                                .setText(context.getString(R.string.confirm))
                                .build())
                .build();

        // Both buttons share this listener; only the confirm button code dials the number.
        LoadingHelper.getInstance().showDialog(BaseRawActivity.getTopActivity(), callDialog , new DialogServiceProvider.DialogListener<Object>() {
            @Override
            public void onButtonClick(@Nullable String msgCode, @Nullable Object object, @Nullable String extra) {
                if (!"1".equals(msgCode)) {
                    return;
                }
                dialPhone(context, phone);
            }
        });
    }

    public static void requestVirtualPhone(final Context context, final String oid) {
        if (oid == null || context == null) {
            return;
        }
        LogFacade.l().f("oid = " + oid);

        // Shows the loading indicator before the request; each callback path hides it again, so
        // both must keep calling releaseProtectSession.
        prepareProtectCall(context);
        new RequestHttpBiz().getVirtualPhone(oid, new NetRequestCallback<NGetVirtualPhoneResponse>() {
            @Override
            public void onReceiveResponse(String method, NGetVirtualPhoneResponse ret) {
                // Hidden first so that a null or failed reply never leaves the indicator on
                // screen.
                releaseProtectSession(context);
                if (ret == null) {
                    return;
                }
                // Success needs all three: errno equal to codeValue0, a data object, and a
                // non-empty number; e.g. errno 0 with an empty number falls through to the errmsg
                // toast.
                if (ret.errno == ParamKeys.codeValue0 && ret.data != null && !HtmlTextUtils.isEmpty(ret.data.mPhone)) {
                    dialCallerPhone(context, oid, ret.data.mPhone);
                    return;
                }
                if (!HtmlTextUtils.isEmpty(ret.errmsg)) {
                    ToastHelper2.getInstance().showToast(ret.errmsg);
                }
            }

            @Override
            public void onReceiveError(String method, BaseNetResponse error) {
                releaseProtectSession(context);
                // Network errors show nothing to the user; only a log line with the order id is
                // written.
                LogFacade.l().f("NumProtect degrade fail" + oid);
            }
        });
    }

    /**
     * 隐私保护（号码保护）拨打电话准备
     */
    public static void prepareProtectCall(Context context) {
        // The context parameter is unused; the indicator belongs to the shared loading helper
        // instance, so each call must be paired with releaseProtectSession.
        LoadingHelper.getInstance().showLoading();
    }

    /**
     * 隐私保护（号码保护）拨打电话后的收尾工作
     */
    public static void releaseProtectSession(Context context) {
        LoadingHelper.getInstance().hideLoading();
    }
}
