// Stand-in for the security track SDK (not served): a checker that evaluates on a background thread and reports
// risks to its callback.
package com.didichuxing.tracklib.checker;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.RiskBehavior;
import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseChecker<T> implements Checker<T>, Runnable {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final CheckerCallback<T> callback;
    private volatile boolean checking;
    private CrashContext crashContext;

    protected BaseChecker(CheckerCallback<T> callback) {
        this.callback = callback;
    }

    @NonNull
    public abstract ConfigType getConfigType();

    @Override
    public boolean isSceneMatched(int checkerSceneMode) {
        return (checkerSceneMode & getScene()) != 0;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onStop() {
        reset();
    }

    @Override
    public void setCrashContext(CrashContext crashContext) {
        this.crashContext = crashContext;
    }

    public boolean isChecking() {
        return checking;
    }

    public void setChecking(boolean checking) {
        this.checking = checking;
    }

    /** The checker's own background work; a checker that posts its own tasks has none. */
    @Override
    public void run() {
    }

    public void runAsync(Runnable task) {
        EXECUTOR.execute(task);
    }

    public void onRiskFound(RiskBehavior behavior, List<T> data) {
        if (callback != null) {
            callback.onRiskFound(behavior, data);
        }
    }

    public void onJoltWarn(GeoLocation geo, String dataVersion, int cityId, int warnType) {
        if (callback != null) {
            callback.onJoltWarn(geo, dataVersion, cityId, warnType);
        }
    }
}
