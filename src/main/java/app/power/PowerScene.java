/*
 * Carries out power-save decisions on the main thread. Both requests post a MSG_WHAT_SCENE message
 * delayed by 1000 ms, and its arg1 selects the action. Saving stops location and push only if,
 * when the message runs, the driver is offline, SettingsGuard is not blocking, navigation is not
 * active and the offline-city config case does not apply. Recovering restarts location when needed
 * and then push.
 */
package app.power;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.CityInfoProvider;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.foundation.map.navi.NaviGuard;

import app.push.PushManager;
import settings.SettingsGuard;

public class PowerScene {
    public static final int ACTION_NONE = -1;
    public static final int ACTION_RECOVER = 1;
    public static final int ACTION_SAVE = 2;
    public static final int DELAY_MS = 1000;
    public static final String LOG_TAG = "PowerOptimization";
    public static final int MSG_WHAT_SCENE = 100;

    public static void enterPowerSaveIfAllowedStatic(PowerScene powerScene) {
        powerScene.enterPowerSaveIfAllowed();
    }

    public static void recoverSceneStatic(PowerScene powerScene) {
        powerScene.recoverScene();
    }

    @SuppressLint({"HandlerLeak"})
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other arg1 value is ignored.
            if (msg.arg1 == PowerScene.ACTION_RECOVER) {
                PowerScene.recoverSceneStatic(PowerScene.this);
            } else if (msg.arg1 == PowerScene.ACTION_SAVE) {
                PowerScene.enterPowerSaveIfAllowedStatic(PowerScene.this);
            }
        }
    };

    public void saveScene() {
        LogFacade.getLogger().debug(LOG_TAG, "saveGPSAndSensor");
        // Removes any pending save or recover message, since both share this what value, so the
        // latest save replaces them.
        this.handler.removeMessages(MSG_WHAT_SCENE);
        Message message = Message.obtain();
        message.what = MSG_WHAT_SCENE;
        message.arg1 = ACTION_SAVE;
        this.handler.sendMessageDelayed(message, 1000);
    }

    public void scheduleRecover() {
        LogFacade.getLogger().debug(LOG_TAG, "退出省电策略");
        // No pending message is removed here. A save at 0 s and a recover at 0.5 s run at 1 s and
        // 1.5 s, so the scene ends up recovered.
        Message message = Message.obtain();
        message.what = MSG_WHAT_SCENE;
        message.arg1 = ACTION_RECOVER;
        this.handler.sendMessageDelayed(message, 1000);
    }

    public final void recoverScene() {
        LogFacade.getLogger().debug(LOG_TAG, "recoveryScene");
        try {
            // Starts locating only when it is not already running.
            if (!CityInfoProvider.getInstance().isLocating()) {
                LogFacade.getLogger().debug(LOG_TAG, "start to locate");
                CityInfoProvider.getInstance().startLocate();
            }
            LogFacade.getLogger().debug(LOG_TAG, "recoveryScene: startPush");
            PushManager.getInstance().startPush();
        } catch (Throwable th) {
        }
    }

    public final void stopScene() {
        LogFacade.getLogger().debug(LOG_TAG, "stopScene");
        CityInfoProvider.getInstance().stopLocate();
        PushManager.getInstance().stopPush();
    }

    public final void enterPowerSaveIfAllowed() {
        // These conditions are checked when the message runs, not when it was scheduled.
        if (!OnlineStateBusinessService.getInstance().isOnline() && !SettingsGuard.getInstance().isBlocked()) {
            if (NaviGuard.getInstance().isNavigating()) {
                return;
            }
            // Skips saving when the city provider is offline and the config flag is enabled.
            if (CityInfoProvider.getInstance().isOffline() && !OnlineStateBusinessService.getInstance().isOnline() && BusinessEnv.getInstance().getConfig().isEnabled()) {
                return;
            }
            LogFacade.getLogger().debug(LOG_TAG, "进入省电策略");
            stopScene();
        }
    }
}
