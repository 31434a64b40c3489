/*
 * Decides whether each kind of navigation-page popup may appear now, by checking one recorded
 * inner sub-window code plus two optional host objects. The code in innerWindow is set and cleared
 * through setInnerWindowShow and setInnerWindowDismiss, while windowHost and eventVoteHost are
 * attached by setters and detached by clearWindows. Each allow/can method checks its own
 * conditions in order and returns false at the first one that blocks, logging which one. A null
 * host counts as "not showing" in every check, so after clearWindows only innerWindow can block
 * anything.
 */
package navigation;

import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;

import navi.util.Logger2;

/**
 * 统一判断导航页上各类窗口当前是否允许显示，并记录当前展示的子弹窗
 */
public class LannoTiaWindowManager {
    public static final String TAG = "LannoTiaWindowManager";
    public final static int INNER_NONE = 0;
    public final static int INNER_DYNAMIC_ROAD = 1;
    public final static int INNER_ROADYAW = 2;
    public final static int INNER_PASSWAY_DEL = 3;
    public final static int INNER_MULTI_ROUTE = 5;

    public final static int WINDOW_CODE_100 = 100;
    public final static int WINDOW_CODE_102 = 102;
    public final static int WINDOW_CODE_103 = 103;

    /**
     * May be null; every use checks for null first, and clearWindows resets it to null.
     */
    public DiDiNavigationContract.WindowContract.WindowHost windowHost;
    public DiDiNavigationContract.WindowContract.EventVoteHost eventVoteHost;

    //各个子弹窗的状态
    public int innerWindow = INNER_NONE;


    /**
     * Blocks for any inner sub-window, not just particular codes, then for the settings or
     * one-key-report window, then for the two event-vote views. allowShowNavEnd runs the same four
     * checks in the same order.
     */
    public boolean allowShowBigview() {
        if (innerWindow != INNER_NONE) {
            Logger2.w(TAG, "allowShowBigview,false:innerWindow:" + currentInnerWindowName());
            return false;
        }
        if (isSettingOrOneKeyReportWindowShowing()) {
            Logger2.w(TAG, "allowShowBigview,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }
        if (eventVoteHost != null && eventVoteHost.isShowingManualEventVoteBottomView()) {
            Logger2.w(TAG, "allowShowBigview,false:isShowingManualEventVoteBottomView");
            return false;
        }
        if (eventVoteHost != null && eventVoteHost.isEventVoteDetailDialogShow()) {
            Logger2.w(TAG, "allowShowBigview,false:isEventVoteDetailDialogShow");
            return false;
        }
        return true;
    }

    /**
     * Only the dynamic-road and passway inner codes block here, so with innerWindow ==
     * INNER_ROADYAW (2) and no settings window, this still returns true;
     * canShowRoadYawWindowStrict returns false for the same state.
     */
    public boolean canShowRoadYawWindow() {
        if (isDynamicViewShowing()) {
            Logger2.w(TAG, "allowShowRoadYawWindow,false:isDynamicViewShow");
            return false;
        }
        if (isPasswayDialogShowing()) {
            Logger2.w(TAG, "allowShowRoadYawWindow,false:isPasswayDialogShow");
            return false;
        }
        if (isSettingOrOneKeyReportWindowShowing()) {
            Logger2.w(TAG, "allowShowRoadYawWindow,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }
        return true;
    }

    public boolean allowShowNavEnd() {
        if (innerWindow != INNER_NONE) {
            Logger2.w(TAG, "allowShowNavEnd,false:innerWindow:" + currentInnerWindowName());
            return false;
        }
        if (isSettingOrOneKeyReportWindowShowing()) {
            Logger2.w(TAG, "allowShowNavEnd,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }
        if (eventVoteHost != null && eventVoteHost.isShowingManualEventVoteBottomView()) {
            Logger2.w(TAG, "allowShowNavEnd,false:isShowingManualEventVoteBottomView");
            return false;
        }
        if (eventVoteHost != null && eventVoteHost.isEventVoteDetailDialogShow()) {
            Logger2.w(TAG, "allowShowNavEnd,false:isEventVoteDetailDialogShow");
            return false;
        }
        return true;
    }

    /**
     * Checks the fewest conditions of the "allow" gates: any inner sub-window, or the settings or
     * one-key-report window.
     */
    public boolean allowShowMissionWindow() {
        if (innerWindow != INNER_NONE) {
            Logger2.w(TAG, "allowShowMissionWindow,false:innerWindow:" + currentInnerWindowName());
            return false;
        }
        if (isSettingOrOneKeyReportWindowShowing()) {
            Logger2.w(TAG, "allowShowMissionWindow,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }
        return true;
    }

    /**
     * Does nothing when no event-vote host is attached.
     */
    public void hideEventVoteWindow() {
        if (eventVoteHost != null) {
            eventVoteHost.hide();
        }
    }

    /**
     * Unlike allowShowBigview, this lists the blocking inner codes one by one (dynamic road, road
     * yaw, multi-route), so with innerWindow == INNER_PASSWAY_DEL (3) it can still return true.
     * The event-vote detail dialog is not checked here.
     */
    public boolean allowShowMJO() {
        if (isDynamicViewShowing()) {
            Logger2.w(TAG, "allowShowMJO,false:isDynamicViewShow");
            return false;
        }
        if (isRoadYawViewShowing()) {
            Logger2.w(TAG, "allowShowMJO,false:isRoadYawViewShow");
            return false;
        }
        if (isSettingOrOneKeyReportWindowShowing()) {
            Logger2.w(TAG, "allowShowMJO,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }
        if (isMultiRouteShowing()) {
            Logger2.w(TAG, "allowShowMJO,false:isMultiRouteShow");
            return false;
        }
        if (eventVoteHost != null && eventVoteHost.isShowingManualEventVoteBottomView()) {
            Logger2.w(TAG, "allowShowMJO,false:isShowingManualEventVoteBottomView");
            return false;
        }
        return true;
    }

    /**
     * 判断是否正在显示设置窗口或一键上报窗口
     */
    public boolean isSettingOrOneKeyReportWindowShowing() {
        // True if the generic window host reports showing, or if the event-vote host reports its
        // one-key-report window; a missing host counts as not showing.
        if (windowHost != null && windowHost.isShowing()) {
            Logger2.i(TAG, "isWindowShowing is true");
            return true;
        }
        if (eventVoteHost != null && eventVoteHost.isOneKeyReportWindowShowing()) {
            Logger2.i(TAG, "isOneKeyReportWindowShowing is true");
            return true;
        }
        return false;
    }

    /**
     * Combines the checks of canShowRoadYawWindow with the road-yaw, multi-route and both
     * event-vote checks. Any inner code from 1 to 3 or 5 therefore returns false.
     */
    public boolean canShowRoadYawWindowStrict() {
        if (isDynamicViewShowing()) {
            Logger2.w(TAG, "allowShowRoadYawWindow,false:isDynamicViewShow");
            return false;
        }
        if (isPasswayDialogShowing()) {
            Logger2.w(TAG, "allowShowRoadYawWindow,false:isPasswayDialogShow");
            return false;
        }
        if (isRoadYawViewShowing()) {
            Logger2.w(TAG, "allowShowMJO,false:isRoadYawViewShow");
            return false;
        }
        if (isSettingOrOneKeyReportWindowShowing()) {
            Logger2.w(TAG, "allowShowRoadYawWindow,false:isSettingOrOneKeyReportWindowShowing");
            return false;
        }
        if (isMultiRouteShowing()) {
            Logger2.w(TAG, "allowShowRoadYawWindow,false:isMultiRouteShow");
            return false;
        }
        if (eventVoteHost != null && eventVoteHost.isShowingManualEventVoteBottomView()) {
            Logger2.w(TAG, "allowShowMJO,false:isShowingManualEventVoteBottomView");
            return false;
        }
        if (eventVoteHost != null && eventVoteHost.isEventVoteDetailDialogShow()) {
            Logger2.w(TAG, "allowShowBigview,false:isEventVoteDetailDialogShow");
            return false;
        }
        return true;
    }

    /**
     * Only the dynamic-road inner window blocks; isAutoReport is used only in the log text.
     */
    public boolean allowShowEventReportWindow(boolean isAutoReport) {
        if (isDynamicViewShowing()) {
            Logger2.w(TAG, "allowShowEventReportWindow, false, isDynamicViewShow, isAuto:"
                    + isAutoReport);
            return false;
        }
        return true;
    }

    public boolean isNeedEffectButton() {
        if (isDynamicViewShowing()) {
            Logger2.w(TAG, "isNeedEffectButton,false:isDynamicViewShow");
            return false;
        }
        return true;
    }

    public boolean isRoadYawViewShowing() {
        return innerWindow == INNER_ROADYAW;
    }

    public boolean isPasswayDialogShowing() {
        return innerWindow == INNER_PASSWAY_DEL;
    }

    public boolean isMultiRouteShowing() {
        return innerWindow == INNER_MULTI_ROUTE;
    }

    /**
     * Holds just one code, so showing a second sub-window overwrites the first. The non-NONE case
     * is logged as a warning but not refused.
     */
    public void setInnerWindowShow(int windowCode) {
        Logger2.i(TAG, "setInnerWindowShow, cur: " + currentInnerWindowName() + ", set:"
                + innerWindowName(windowCode));
        if (innerWindow != INNER_NONE) {
            Logger2.w(TAG, "setInnerWindowShow, cur not null !!!");
        }
        this.innerWindow = windowCode;
    }


    /**
     * Clears only if the given code matches the current one. For example, with innerWindow = 2,
     * calling dismiss(1) leaves it at 2, so a late dismissal of a window that was already replaced
     * cannot clear the newer window's state.
     */
    public void setInnerWindowDismiss(int windowCode) {
        Logger2.i(TAG, "setInnerWindowDismiss, cur: " + currentInnerWindowName() + ", dismiss:"
                + innerWindowName(windowCode) + ", equal: " + (innerWindow == windowCode));
        if (innerWindow == windowCode) {
            innerWindow = INNER_NONE;
        }
    }

    public boolean isDynamicViewShowing() {
        return innerWindow == INNER_DYNAMIC_ROAD;
    }

    public boolean isWindowPresent() {
        return windowHost != null && windowHost.isPresent();
    }

    public boolean isWindowActive() {
        return windowHost != null && windowHost.isActive();
    }

    /**
     * Touches only the host windows and leaves innerWindow unchanged. The one-key-report window is
     * dismissed only if it reports showing, while windowHost.hide() is called whenever that host
     * is attached.
     */
    public void hideAll() {
        if (eventVoteHost != null && eventVoteHost.isOneKeyReportWindowShowing()) {
            eventVoteHost.dismissOneKeyReportWindow();
        }
        if (windowHost != null) {
            windowHost.hide();
        }
    }

    /**
     * Afterwards, every host-based check returns false and hideAll and hideEventVoteWindow do
     * nothing, until the setters attach new hosts.
     */
    public void clearWindows() {
        windowHost = null;
        eventVoteHost = null;
    }

    public void setEventVoteHost(DiDiNavigationContract.WindowContract.EventVoteHost host) {
        this.eventVoteHost = host;
    }

    public void setWindow(DiDiNavigationContract.WindowContract.WindowHost window) {
        this.windowHost = window;
    }


    public final String currentInnerWindowName() {
        return innerWindowName(innerWindow);
    }

    /**
     * Used only for log text. Unknown codes fall to default and print the same "null" as
     * INNER_NONE, so a log line cannot tell them apart.
     */
    public final String innerWindowName(int window) {
        switch (window) {
            case INNER_NONE:
                return "null";
            case INNER_DYNAMIC_ROAD:
                return "DYNAMIC_ROAD";
            case INNER_ROADYAW:
                return "ROADYAW";
            case INNER_PASSWAY_DEL:
                return "PASSWAY_DEL";
            case INNER_MULTI_ROUTE:
                return "MULTI_ROUTE";
            default:
                return "null";
        }
    }

}
