/*
 * Implements the app lifecycle service, registered through the spi annotation, and also listens to
 * activity lifecycle state and to login state. A switch to logged out becomes a teardown of push,
 * session data, location upload, the floating view and the background service. Activity state
 * changes are forwarded to the listeners held in the shared set. releaseAll adds media, push and
 * activity teardown on top of the logout steps, and exitApp runs releaseAll before killing the
 * process.
 */
package app.bridge;

import com.didi.sdk.business.api.AppLifecycleService;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.CityInfoProvider;
import com.didi.sdk.business.api.LoginStateListeners;
import com.didi.sdk.business.api.PlayerManager;
import com.didi.sdk.business.core.locationreport.upload.UploadServiceController;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.msg_audio_player.AudioStateStore;
import com.didi.sdk.foundation.tools.AppUtil;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.omega.sdk.uicomponents.floatingview.FloatingViewApi;
import com.peltelin.driver.app.HHDriverApplication;
import app.push.PushManager;
import appcore.ActivityLifecycleManager;
import appcore.AppContextUtils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 应用生命周期与登录状态的处理：登出时释放资源，并把应用状态变化分发给已注册的监听者。
 */

@spi.ServiceProvider(AppLifecycleService.class)
public class AppLifecycleBridge implements AppLifecycleService, LoginStateListeners.LoginStateListener,
        ActivityLifecycleManager.StateListener {
    /**
     * A thread-safe set: a listener added twice is held only once, and adding or removing a
     * listener during dispatch cannot throw ConcurrentModificationException.
     */
    public CopyOnWriteArraySet<AppLifecycleService.Listener> listeners = new CopyOnWriteArraySet<>();

    public AppLifecycleBridge() {
        ActivityLifecycleManager.getInstance().addListener(this);
        // Login listening starts 150 ms after construction, on the scheduler, so a logout that
        // happens before then does not reach onLogout through this listener.
        Schedulers.postDelayed(() -> registerService(), 150L);
    }

    private void registerService() {
        BusinessEnv.getInstance().addLoginStateListener(this);
    }

    @Override
    public boolean isMainProcess() {
        return HHDriverApplication.getInstance().isMainProcess();
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Only a change to logged out does anything; a login (true) is ignored.
        if (!isLogin) {
            onLogout();
        }
    }

    @Override
    public void addListener(AppLifecycleService.Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(AppLifecycleService.Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onLogout() {
        CityInfoProvider.getInstance().clear();
        // These three steps share one try block. If stopping push throws, the session clear and
        // the upload stop are skipped, but the floating view and background service steps below
        // still run.
        try {
            PushManager.getInstance().stopPush();
            session.SessionCleaner.clear();
            // 回收定位上报服务占用的资源
            UploadServiceController.stop(HHDriverApplication.getInstance());
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        // The floating view is torn down only when the feature check reports it as enabled.
        if (AppContextUtils.isFloatingViewEnabled()) {
            FloatingViewApi.uninit();
        }
        service.BackgroundServiceManager.getInstance().stop();
    }

    @Override
    public void releaseAll() {
        // Audio tasks, the player and push are released and all activities are finished first;
        // onLogout then runs the same cleanup as a real logout.
        AudioStateStore.getInstance().releaseFinishedTasks();
        PlayerManager.getInstance().release();
        BaseRawActivity.finishAllActivities();
        PushManager.getInstance().release();
        onLogout();
    }

    @Override
    public void bringToForeground() {
        // Does nothing when the app is already in the foreground.
        if (!isRunningInForeground()) {
            AppUtil.bringToFront();
        }
    }

    @Override
    public boolean isRunningInForeground() {
        return HHDriverApplication.getInstance().isRunningInForeground();
    }

    @Override
    public void onStateChanged(int state) {
        // 状态 1 原样分发，其余状态都按 2 分发
        int api = state == 1 ? 1 : 2;
        // Dispatch walks a copy of the set. For example, state 1 reaches listeners as 1, while
        // state 0 or 3 reaches them as 2.
        for (AppLifecycleService.Listener listener : new ArrayList<>(listeners)) {
            listener.onAppStateChanged(api);
        }
    }

    @Override
    public void exitApp() {
        releaseAll();
        // Ends the current process straight after the cleanup, so nothing after this line runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
