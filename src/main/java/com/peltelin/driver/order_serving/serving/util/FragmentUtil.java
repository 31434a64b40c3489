/*
 * Helpers for the order-serving screens: find the topmost real fragment in an activity, check
 * whether it is the go-pick page, forward navigation requests to a caller-supplied callback,
 * broadcast bottom-button clicks in-process, and start the end-charge request that leads to the
 * bill page. The charge flow goes showChargeEnd, then OrderServingClient.startEndCharge, then
 * onChargeEnd, then goToBillFragment, then navigateToFragment, then the activity's ICallBack. This
 * class never runs a fragment transaction itself. It holds no state.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.IOrderServingCallbacks;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.GoPickFragment;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.List;

public final class FragmentUtil {

    private FragmentUtil() {
    }

    /**
     * Returns a fixed false, so any caller that checks it always takes the disabled branch.
     */
    public static boolean isEnabled() {
        return false;
    }

    /**
     * Only forwards the class and arguments to the callback, which does the actual navigation; a
     * null callback silently drops the request.
     */
    public static void navigateToFragment(Class<? extends Fragment> fragmentCls,
                                          Bundle args, ICallBack callBack) {
        if (callBack != null) {
            callBack.onNavigate(fragmentCls, args);
        }
    }

    /**
     * Contexts that are not a FragmentActivity, such as an application context, always give false.
     */
    public static boolean isGoPickShowing(Context context) {
        if (context == null || !(context instanceof FragmentActivity)) {
            return false;
        }

        FragmentActivity activity = (FragmentActivity) context;
        Fragment topFragment = FragmentUtil.getTopFragment(activity);
        if (topFragment == null) {
            return false;
        }
        String className = topFragment.getClass().getName();
        // Matches the exact class name, so a subclass of GoPickFragment on top does not count as
        // showing.
        if (GoPickFragment.class.getName().equals(className)) {
            return true;
        }
        return false;
    }

    /**
     * Scans the manager's fragment list from the last entry backward and returns the first
     * non-null entry that is not Glide's headless lifecycle fragment; for [A, B, glideFragment] it
     * returns B. An empty or null list gives null.
     */
    public static Fragment getTopFragment(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            return null;
        }
        List<Fragment> fragmentList = fm.getFragments();
        if (fragmentList == null || fragmentList.size() == 0) {
            return null;
        }
        Fragment topFragment = null;
        for (int i = fragmentList.size() - 1; i >= 0; i--) {
            Fragment fragment = fragmentList.get(i);

            if (fragment != null && !(fragment instanceof SupportRequestManagerFragment)) {
                topFragment = fragment;
                break;
            }
        }
        return topFragment;
    }
    /**
     * Receivers must register for this exact action string with LocalBroadcastManager to get the
     * click notices.
     */
    public static final String ACTION_ORDER_BOTTOM_CLICK = "action_order_bottom_click";

    /**
     * 通知当前页面 按钮点击信息
     */
    public static void sendOrderBottomClickBroadcast(Bundle bundle) {
        Intent intent = new Intent(ACTION_ORDER_BOTTOM_CLICK);
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        // sendBroadcastSync runs matching receivers on the calling thread before this method
        // returns; a null bundle still sends the intent, just without extras.
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcastSync(intent);
    }

    public static void showChargeEnd(final OrderServingActivity activity, NOrderInfo
            orderInfo) {
        // With a null activity or order, no end-charge request is made.
        if (activity == null || orderInfo == null) {
            return;
        }
        OrderServingClient.startEndCharge(activity, orderInfo, new IOrderServingCallbacks.IChargeEndCallback() {
            @Override
            public void onChargeEnd(final Bundle bundle) {
                // The activity's callback is read when the response arrives, not when the request
                // starts, so it navigates with whatever callback the activity holds at that
                // moment.
                FragmentUtil.goToBillFragment(bundle,activity.getCallBack());
            }

            @Override
            public void onError(BaseNetResponse error) {

            }
        });
    }

    /**
     * Logs before navigating; args is passed through unchanged as the bill page's arguments.
     */
    public static void goToBillFragment(Bundle args,ICallBack callBack) {
        LogFacade.getInstance().info("ServingUtil goToBillFragment");
        navigateToFragment(OrderBillFragment.class, args, callBack);
    }
}
