/*
 * Static helper over SecurityWrapper. init sets the SDK mode from the jailbreak flag and registers
 * a provider that supplies phone, uid and ticket. Each report method sends one fixed event name
 * together with the caller's buid. The remaining methods pass a buid, a touch event or a reset
 * straight to the wrapper. init catches any Exception and only logs it, so callers get no signal
 * that setup failed.
 */
package vl;

import android.app.Application;
import android.view.MotionEvent;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.LogFacade;
import com.didi.security.wireless.adapter.ISecurityInfo;
import com.didi.security.wireless.adapter.SecurityWrapper;

public class SecurityReportHelper {

    public static final String LOG_PREFIX = "SecurityReportHelper -> ";
    public static final String EVENT_START_CHARGE = "event_start_charge";
    public static final String EVENT_STOP_CHARGE = "event_stop_charge";
    public static final String EVENT_REFUSE_ORDER = "event_refuse_order";
    public static final String EVENT_SPEED_ORDER = "event_speed_order";
    public static final String EVENT_GRAB_ORDER = "event_grab_order";
    public static final String EVENT_GRAB_ORDER_JOIN = "event_grab_order_join";


    public static void init(Application context, boolean isJailBreak) {
        try {
            // A jailbroken device selects the COM mode and any other device selects UNCOM.
            SecurityWrapper.setMode(context,
                    isJailBreak ? SecurityWrapper.uMode.COM : SecurityWrapper.uMode.UNCOM);
            // The provider reads BusinessEnv on each call instead of storing values, so the SDK
            // sees the current phone, uid and ticket.
            SecurityWrapper.init(context, new ISecurityInfo() {
                @Override
                public String getPhone() {
                    return BusinessEnv.getInstance().getPhone();
                }

                @Override
                public String getUid() {
                    return BusinessEnv.getInstance().getUid();
                }

                @Override
                public String getTicket() {
                    return BusinessEnv.getInstance().getTicket();
                }

                // The init result is not acted on.
                @Override
                public void onInit(int initResult) {
                }
            });
        } catch (Exception e) {
            LogFacade.getLogger().error(LOG_PREFIX, "Initialize security SDK error", e);
        }
    }


    public static void reset() {
        SecurityWrapper.reset();
    }

    /**
     * 开始充电
     */
    public static void reportStartCharge(String buid) {
        SecurityWrapper.sendEvent(EVENT_START_CHARGE, buid);
    }

    /**
     * 停止充电
     */
    public static void reportStopCharge(String buid) {
        SecurityWrapper.sendEvent(EVENT_STOP_CHARGE, buid);
    }

    /**
     * 拒单
     */
    public static void reportRefuseOrder(String buid) {
        SecurityWrapper.sendEvent(EVENT_REFUSE_ORDER, buid);
    }

    /**
     * 极速单
     */
    public static void reportSpeedOrder(String buid) {
        SecurityWrapper.sendEvent(EVENT_SPEED_ORDER, buid);
    }

    /**
     * 抢单
     */
    public static void reportGrabOrder(String buid) {
        SecurityWrapper.sendEvent(EVENT_GRAB_ORDER, buid);
    }

    /**
     * 抢单加入
     */
    public static void reportGrabOrderJoin(String buid) {
        SecurityWrapper.sendEvent(EVENT_GRAB_ORDER_JOIN, buid);
    }

    /**
     * Returns the wrapper's token for this buid; nothing is cached here.
     */
    public static String getSecurityToken(String buid) {
        return SecurityWrapper.getToken(buid);
    }

    /**
     * 汇报触摸事件
     *
     * @param ev 触摸事件
     */
    public static void reportTouch(MotionEvent ev) {
        SecurityWrapper.onTouchEvent(ev);
    }

    /**
     * Unlike the report methods, this passes only the buid, with no event name.
     */
    public static void reportEvent(String buid) {
        SecurityWrapper.report(buid);
    }
}
