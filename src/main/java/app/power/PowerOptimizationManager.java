/*
 * Decides when the app enters or leaves power saving and passes each decision to PowerScene.
 * start() subscribes sceneCallback to DriverStateRegistry and, 150 ms later, subscribes an
 * online-state listener. A STATE_ACTIVE report exits power saving, and any other report schedules
 * entry after a delay read from a remote toggle. Online-state events act only while the registry
 * is not active: onEndOff schedules entry and onStartOff exits. All timing runs through
 * mainHandler, and its pending work is cleared before each decision so only the latest one counts.
 */
package app.power;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.DriverStateRegistry;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class PowerOptimizationManager {
    public static final int DEFAULT_DELAY_MS = 1000;
    public static final String LOG_PREFIX = "PowerOptimizationManager -> ";
    /**
     * Remote toggle. When it is allowed, its experiment parameter delay_time gives the entry delay
     * in seconds.
     */
    public static final String NEW_DRIVER_TOGGLE = "hh_driver_power_optimize_for_new_driver";
    /**
     * State reported to sceneCallback that triggers exit; every other value starts the delayed
     * entry.
     */
    public static final int STATE_ACTIVE = 1;

    public static void exitPowerSaveStatic(PowerOptimizationManager manager) {
        manager.exitPowerSave();
    }

    public static void checkDelayAndEnterStatic(PowerOptimizationManager manager) {
        manager.checkDelayAndEnter();
    }

    public final PowerScene scene;
    public final Handler mainHandler;
    public final Runnable enterRunnable;
    public final OnlineStateBusinessServiceProvider.OnlineStateListener onlineStateListener;
    public final AppLog.StateCallback sceneCallback;

    /**
     * Tag-only overload, called with null by InstanceHolder; the tag is ignored.
     */
    public PowerOptimizationManager(PowerManagerCtorTag tag) {
        this();
    }

    public PowerOptimizationManager() {
        PowerScene powerScene = new PowerScene();
        this.scene = powerScene;
        this.mainHandler = new Handler(Looper.getMainLooper());
        final PowerOptimizationManager manager = this;
        this.enterRunnable = new Runnable() {
            @Override
            public void run() {
                manager.enterPowerSave();
            }
        };
        // The null argument selects the tag overload, which delegates to the no-argument
        // constructor.
        this.onlineStateListener = new OnlineStateListenerImpl(null);
        this.sceneCallback = new AppLog.StateCallback() {
            @Override
            public void onStateChanged(int state) {
                if (state == STATE_ACTIVE) {
                    exitPowerSaveStatic(manager);
                } else {
                    checkDelayAndEnterStatic(manager);
                }
            }
        };
    }

    public class OnlineStateListenerImpl implements OnlineStateBusinessServiceProvider.OnlineStateListener, OnlineStateBusinessServiceProvider.Keep {
        public OnlineStateListenerImpl(OnlineStateCtorTag tag) {
            this();
        }

        public OnlineStateListenerImpl() {
        }

        @Override
        public void onEndOff(boolean triggeredBySetOnline, @Nullable Bundle extras) {
            // While the registry reports active, this event is ignored.
            if (!DriverStateRegistry.getInstance().isActive()) {
                LogFacade.getLogger().info("后台状态下收车成功，进入省电策略");
                checkDelayAndEnterStatic(PowerOptimizationManager.this);
            }
        }

        @Override
        public void onStartOff(boolean triggeredBySetOnline, @Nullable Bundle extras) {
            if (!DriverStateRegistry.getInstance().isActive()) {
                LogFacade.getLogger().info("后台状态下出车成功，退出省电策略");
                exitPowerSaveStatic(PowerOptimizationManager.this);
            }
        }
    }

    public static PowerOptimizationManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        /**
         * Built on the first getInstance() call; JVM class initialization makes the creation
         * one-time and thread-safe.
         */
        public static final PowerOptimizationManager INSTANCE = new PowerOptimizationManager(null);
    }

    public final void enterPowerSave() {
        LogFacade.getLogger().info("触发进入省电策略");
        // Clears a pending delayed entry so saveScene is not requested a second time when that
        // timer fires.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.scene.saveScene();
    }

    public final void exitPowerSave() {
        LogFacade.getLogger().info("触发退出省电策略");
        // Cancels a pending delayed entry so it cannot undo this exit afterwards.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.scene.scheduleRecover();
    }

    public final void checkDelayAndEnter() {
        IToggle toggle = Apollo.getToggle(NEW_DRIVER_TOGGLE);
        // Delay is configured in seconds.
        int delaySeconds = 1;
        // Example: if the toggle is allowed and delay_time is 5, entry waits 5000 ms. A delay_time
        // of 0 or less enters at once, and with no toggle or experiment the delay stays at 1
        // second.
        if (toggle.allow() && toggle.getExperiment() != null) {
            delaySeconds = toggle.getExperiment().getParam("delay_time", 1).intValue();
        }
        LogFacade.getLogger().info("driver is unaccessible, delay time = " + delaySeconds);
        if (delaySeconds > 0) {
            this.mainHandler.removeCallbacksAndMessages(null);
            // Widening to long before multiplying keeps large second counts from overflowing int.
            this.mainHandler.postDelayed(this.enterRunnable, ((long) delaySeconds) * 1000);
            return;
        }
        enterPowerSave();
    }

    public final void registerOnlineStateListener() {
        OnlineStateBusinessService.getInstance().addOnlineStateListener(this.onlineStateListener);
    }

    public void start() {
        DriverStateRegistry.getInstance().addListener(this.sceneCallback);
        Schedulers.postDelayed(new Runnable() {
            @Override
            public final void run() {
                PowerOptimizationManager.this.registerOnlineStateListener();
            }
        }, 150L);
    }
}
