/*
 * Chooses one of six location display states for navigation and limits how often the state may
 * change to a configured timeout. Entering a tunnel or deep tunnel switches at once. GPS-weak
 * changes and location updates switch at once only when canSwitch allows; otherwise they post one
 * delayed run on the main looper that calls selectState when the remaining time is up. enterState
 * runs a state's enter only when the code changes, and records the entry time that canSwitch and
 * getRemainingDelay measure from. exitSwitch cancels the pending run and resets the state code and
 * counters.
 */
package app.pellavan;

import navigation.LocationInfo2;
import navigation.NaviEvents;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.sevengrvhr_2;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import app.order.OrderInfo;
import camera.overlay.NaviMapView;
import camera.overlay.NavigationEngine;
import flags.NaviFlag;

public class LocationSwitchManager {
    public static final String LOG_TAG = "LocationSwitchState";
    public static final int STATE_NORMAL = 0;
    public static final int STATE_TUNNEL = 1;
    public static final int STATE_GPS_WEAK = 2;
    public static final int STATE_BEDOU = 3;
    public static final int STATE_TUNNEL_DEEP = 4;
    public static final int STATE_VDR_LOW = 5;
    public final NaviMapView naviMapView;
    public final NavigationEngine naviVoice;
    public NaviEvents.Listener naviListener;
    public final SwitchState normalState;
    public final SwitchState tunnelState;
    public final SwitchState gpsWeakState;
    public final SwitchState bedouState;
    public final SwitchState tunnelDeepState;
    public final SwitchState vdrLowState;
    /**
     * -1 means no state is entered yet, so the next enterState always runs, whatever the target.
     */
    public int currentState = -1;
    /**
     * Stays 0 until the first enterState, which lets canSwitch return true at once.
     */
    public long stateEnterTime = 0L;
    public boolean inTunnel = false;
    public boolean inTunnel100 = false;
    public boolean gpsWeak = false;
    /**
     * Run of consecutive updates from the VDR or tunnel provider kinds; it is counted only when
     * vdrLowMode is off.
     */
    public int vdrCount;
    public boolean vdrLowMode = false;
    public int vdrLowThreshold;
    /**
     * Run of consecutive updates that pass isGpsFixGood; it is counted only when vdrLowMode is on.
     */
    public int vdrLowCount;
    public int accuracyThreshold = 50;
    /**
     * In seconds; both canSwitch and getRemainingDelay compare against it.
     */
    public int switchTimeoutSec;
    public long lastUpdateTime;
    public OrderInfo orderState;
    public LocationInfo2 lastLocation;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while delayRunnable is posted, so updates during the wait do not post it a second time.
     */
    public boolean delayPending = false;
    public Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            LocationSwitchManager.this.log("runnable");
            // The flag is cleared before selectState, so a later update can schedule a new run.
            LocationSwitchManager.this.delayPending = false;
            LocationSwitchManager.this.selectState();
        }
    };

    public LocationSwitchManager(NaviMapView naviMapView, NavigationEngine naviVoice, NaviEvents.Listener naviListener) {
        this.naviMapView = naviMapView;
        this.naviVoice = naviVoice;
        this.naviListener = naviListener;
        // Config is loaded before the six states are built; each state keeps this manager to reach
        // the map view, the engine and the listener.
        this.loadConfig();
        this.normalState = new NormalRouteState(this);
        this.tunnelState = new TunnelSwitchState(this);
        this.gpsWeakState = new DriverRouteTimeoutGuard(this);
        this.bedouState = new BedouSwitchState(this);
        this.tunnelDeepState = new TunnelDeepSwitchState(this);
        this.vdrLowState = new VdrLowSwitchState(this);
    }

    public NavigationEngine getNaviVoice() {
        return this.naviVoice;
    }

    public NaviFlag naviFlag() {
        return this.naviVoice.getNaviFlag();
    }

    public OrderInfo getOrderState() {
        return this.orderState;
    }

    public void setOrderState(OrderInfo orderState) {
        this.orderState = orderState;
    }

    public NaviEvents.Listener getNaviListener() {
        return this.naviListener;
    }

    public void setNaviListener(NaviEvents.Listener naviListener2) {
        this.naviListener = naviListener2;
    }

    public NaviMapView getNaviLocationDriver() {
        return this.naviMapView;
    }

    public void setInTunnel(boolean inTunnel2) {
        log("setInTunnel:" + inTunnel2 + " current:" + inTunnel + " canSwitch:" + canSwitch() + " VDRCount:" + vdrCount);
        if (this.inTunnel != inTunnel2) {
            this.inTunnel = inTunnel2;
            // Only a change to true, with no deep tunnel active, switches at once and ignores the
            // timeout. Leaving the tunnel only clears the flag; the state changes on the next
            // location update or GPS-weak call.
            if (!inTunnel100) {
                if (inTunnel2) {
                    cancelDelayedSwitch();
                    selectState();
                }
            }
        }
    }

    public void setInTunnel100(boolean inTunnel1002) {
        log("setInTunnel100:" + inTunnel1002 + " current:" + inTunnel100 + " canSwitch:" + canSwitch() + " VDRCount:" + vdrCount);
        if (inTunnel100 != inTunnel1002) {
            inTunnel100 = inTunnel1002;

            // Entering a deep tunnel switches at once regardless of canSwitch; leaving it only
            // clears the flag.
            if (inTunnel1002) {
                cancelDelayedSwitch();
                selectState();
            }
        }

    }

    public void setGpsWeak(boolean gpsWeak2) {
        log("setGpsWeak:" + gpsWeak2 + " isCanSwitch:" + this.canSwitch());
        // The flag is stored even when it has not changed, and the same switch-or-schedule
        // decision as a location update follows.
        this.gpsWeak = gpsWeak2;
        if (this.canSwitch()) {
            this.cancelDelayedSwitch();
            this.selectState();
        } else if (!this.delayPending) {
            // Within the timeout, with nothing posted, selectState is scheduled for the remaining
            // time. For example, a 3 s timeout with 1200 ms since entry gives 1800 ms.
            this.scheduleDelayedSwitch(this.getRemainingDelay());
        }

    }

    public final void loadConfig() {
        // Overwrites the threshold, the timeout, the mode flag and the accuracy threshold from the
        // config helper. The defaults set on the fields hold only until this call.
        vdrLowThreshold = sevengrvhr_2.c(5);
        switchTimeoutSec = sevengrvhr_2.sevenvpzbvqkxr(3);
        vdrLowMode = sevengrvhr_2.R();
        accuracyThreshold = sevengrvhr_2.d();
        log("apollo--:" + vdrLowThreshold + " " + switchTimeoutSec + " " + vdrLowMode + " " + accuracyThreshold);
    }

    public final void resetVdrCount() {
        vdrCount = 0;
    }

    public final void cancelDelayedSwitch() {
        delayPending = false;
        this.handler.removeCallbacks(this.delayRunnable);
    }

    public final void scheduleDelayedSwitch(long delayMs) {
        delayPending = true;
        this.handler.postDelayed(this.delayRunnable, delayMs);
    }

    // Picks the state by priority: GPS weak, deep tunnel, VDR, Beidou, normal
    public final void selectState() {
        if (this.gpsWeak) {
            this.enterState(2, this.gpsWeakState);
            return;
        }

        if (this.inTunnel100) {
            this.enterState(4, this.tunnelDeepState);
            return;
        }

        // In VDR-low mode the tunnel flag and vdrCount are ignored; below the threshold, control
        // falls through to the mock/normal choice.
        if (vdrLowMode) {
            if (isVdrLowReached()) {
                enterState(5, vdrLowState);
                return;
            }
        } else if (this.inTunnel || isVdrCountReached()) {
            this.enterState(1, this.tunnelState);
            return;
        }

        // A mock last location selects state 3; no location yet, or a real one, selects normal.
        if (this.lastLocation != null && this.lastLocation.mock) {
            this.enterState(3, this.bedouState);
        } else {
            this.enterState(0, this.normalState);
        }

    }

    // Milliseconds left until a new state may be entered
    public final long getRemainingDelay() {
        // The multiplication is in int before it widens to long. For example, a 3 s timeout with
        // 500 ms elapsed gives 2500; once the timeout has passed, the result clamps to 0.
        long delay = switchTimeoutSec * 1000 - (HWSystem.currentTime() - stateEnterTime);
        return delay <= 0L ? 0L : delay;
    }

    public void onLocationUpdate(@NonNull LocationInfo2 locationInfo) {
        lastUpdateTime = HWSystem.currentTime();
        lastLocation = locationInfo;
        log(locationInfo.toString());
        // Counters are updated before the decision below, so selectState already sees this update.
        // Any update that fails the check resets its run to 0.
        if (vdrLowMode) {
            if (isGpsFixGood(locationInfo)) {
                ++vdrLowCount;
            } else {
                vdrLowCount = 0;
            }
        } else if (isGpsProvider(locationInfo.name)) {
            ++vdrCount;
        } else {
            resetVdrCount();
        }

        log("updateLocation:" + this.canSwitch() + " isGPSWeak:" + this.gpsWeak + " mIsTunnel:" + this.inTunnel + " mIsTunnel100:" + this.inTunnel100 + " VDRCount:" + this.vdrCount + ", isBedou:" + locationInfo.mock + ", vdrLowCount:" + this.vdrLowCount);
        if (this.canSwitch()) {
            this.cancelDelayedSwitch();
            this.selectState();
        } else if (!this.delayPending) {
            this.scheduleDelayedSwitch(this.getRemainingDelay());
        }

    }

    public void exitSwitch() {
        log("exit");
        this.cancelDelayedSwitch();
        // Resetting to -1 makes the next selectState run enter even for the same state as before
        // exit.
        this.currentState = -1;
        this.gpsWeak = false;
        this.vdrCount = 0;
        this.vdrLowCount = 0;
    }

    public final void log(String message) {
        HWLog.sevenbjlrh(LOG_TAG, message);
    }

    public final void clearLastVoice() {
        // Runs from enterState before currentState changes, so it sees the outgoing state; leaving
        // tunnel, deep tunnel or VDR-low sets voice volume 1 on the engine.
        if (1 == this.currentState || 4 == this.currentState || 5 == this.currentState) {
            log("clearLastVoice vdr");
            getNaviVoice().setVoiceVolume(1);
        }
    }

    public int getCurrentState() {
        return this.currentState;
    }

    public final boolean isGpsProvider(String name) {
        // Calls equals on name, so a null name throws NullPointerException.
        return name.equals(DIDILocation.KIND_FLP_VDR) || name.equals(DIDILocation.KIND_FLP_TUNNEL);
    }

    public final boolean isGpsFixGood(LocationInfo2 locationInfo) {
        // Passes when accuracy is at least the threshold, for example 60 against 50.
        return isGpsProvider(locationInfo.getName()) && locationInfo.getAccuracy() >= accuracyThreshold;
    }

    public final boolean isVdrCountReached() {
        return vdrCount >= vdrLowThreshold;
    }

    public final boolean isVdrLowReached() {
        return vdrLowCount >= vdrLowThreshold;
    }

    public final void enterState(int targetState, @NonNull SwitchState state) {
        // Entering the current code again does nothing, so the entry time is not refreshed and the
        // timeout keeps running.
        if (targetState != this.currentState) {
            log("enterSwitch--state:" + targetState);
            this.clearLastVoice();
            state.enter();
            this.currentState = targetState;
            this.stateEnterTime = HWSystem.currentTime();
        }
    }

    public final boolean canSwitch() {
        // An entry time of 0 or less always allows a switch. Otherwise whole elapsed seconds are
        // compared: 2999 ms truncates to 2, which fails a 3 s timeout.
        return this.stateEnterTime <= 0L || (HWSystem.currentTime() - this.stateEnterTime) / 1000L >= this.switchTimeoutSec;
    }
}
