/*
 * Tracks the app's activities and whether any of them is started, by hooking one lifecycle
 * callback into the Application through register; nothing is recorded before that call. Created
 * activities are appended to a copy-on-write list and removed on destroy, so getTopActivity can
 * scan from the newest end. A counter of started activities switches the state between foreground
 * and background on its 0→1 and 1→0 transitions. Each switch updates the static foreground flag
 * and notifies every registered StateListener in turn. Code reaches the shared instance through
 * getInstance.
 */
package appcore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Activity生命周期管理
 *
 */
public class ActivityLifecycleManager {

    public static final String TAG = "ActivityLifecycleManager";

    /**
     *运行状态变化·接口回调
     */
    public interface StateListener {

        /**
         * Foreground.
         */
        int STATE_STARTED = 1;

        /**
         * Background.
         */
        int STATE_STOPPED = 2;

        /**
         * Called synchronously from setState with STATE_STARTED or STATE_STOPPED.
         */
        void onStateChanged(int state);
    }

    /**
     * Stays null until register runs; a non-null value is what stops register from hooking the
     * same callbacks a second time.
     */
    public ActivityCallbacks callbacks;

    /**
     * Current application state.
     */
    public int state;

    /**
     * All listener of application state change.
     */
    public Set<StateListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Activities stack.
     */
    public List<Activity> activities = new CopyOnWriteArrayList<>();

    /**
     * Holder idiom: INSTANCE is built when SingletonHolder is first touched, which is the first
     * getInstance call, and class initialization makes that happen only once.
     */
    public static class SingletonHolder {
        public static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();
    }

    public static ActivityLifecycleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Static, so it does not depend on any instance; ActivityCallbacks sets it together with
     * setState, but setAppForeground lets other code overwrite it without notifying listeners.
     */
    public static boolean isAppForeground = false;

    public static void setAppForeground(boolean isForeground) {
        isAppForeground = isForeground;
    }

    public static boolean isForeground() {
        return isAppForeground;
    }

    public ActivityLifecycleManager() {
    }

    /**
     * 运行状态判断
     *
     * @return boolean
     */
    public boolean isActive() {
        // state starts at 0, so before the first activity start both isActive and isBackground
        // return false.
        return state == StateListener.STATE_STARTED;
    }

    public boolean isBackground() {
        return state == StateListener.STATE_STOPPED;
    }

    /**
     * 获取Activity 列表中最上层的可用 Activity
     *
     * @return Activity, 没有时为null
     */
    @Nullable
    public Activity getTopActivity() {
        // Walks backward from the last-added activity; e.g. with [A, B, C], where C is the
        // excluded class and B is invalid, A is returned. Returns null when the list is empty or
        // every entry is skipped.
        if (!activities.isEmpty()) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                // Compares the exact class, so a subclass of the excluded class is not skipped.
                if (activity.getClass() == com.didi.sdk.business.api.BusinessApi.getInstance().getExcludedActivityClass()) {
                    // Skip the excluded activity class.
                    continue;
                }
                if (com.didi.sdk.tools.utils.ActivityUtils.isInvalid(activity)) {
                    // Skip invalid activity.
                    continue;
                }
                return activity;
            }
        }
        return null;
    }

    /**
     * 获取Activity 列表
     * @return Activity 列表
     */
    @Nullable
    public List<Activity> getActivityList() {
        // Returns the live list, not a copy: callers see later additions and removals, and any
        // change they make alters the tracked stack.
        return activities;
    }

    /**
     * Register activity lifecycle listener.
     * @param application application
     */
    public synchronized void register(Application application) {
        // The synchronized method plus this null check make repeated calls harmless; only the
        // first Application passed in is hooked.
        if (callbacks == null) {
            callbacks = new ActivityCallbacks();
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    /**
     * 添加Listener
     * @param listener listener
     */
    public void addListener(StateListener listener) {
        // Because listeners is a set, adding the same listener twice has no extra effect.
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * 移除Listener
     * @param listener listener
     */
    public void removeListener(StateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Listeners are notified even when the new state equals the old one. The ArrayList snapshot
     * fixes who hears this change, so a listener added or removed during the loop only counts next
     * time.
     */
    public final void setState(int state) {
        this.state = state;
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(state);
        }
    }

    /**
     * No-op base, so subclasses override only the callbacks they need.
     */
    public static class EmptyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Empty implements.
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Empty implements.
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Empty implements.
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Empty implements.
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Empty implements.
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // Empty implements.
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Empty implements.
        }
    }

    /**
     * Non-static inner class, so it can reach the enclosing manager's activities list and
     * setState.
     */
    public class ActivityCallbacks extends EmptyActivityLifecycleCallbacks {

        /**
         * Number of activities between onStart and onStop. Example: A starts (0→1) and the app
         * goes foreground; B starts (1→2) and A stops (2→1) with no change; B stops (1→0) and the
         * app goes background.
         */
        public int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            super.onActivityCreated(activity, savedInstanceState);
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            super.onActivityDestroyed(activity);
            activities.remove(activity);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onActivityStarted(Activity activity) {
            super.onActivityStarted(activity);
            new StringBuilder().append("onActivityStarted ").append(activity.getClass().getSimpleName())
                    .append(", mCount = ").append(startedCount);
            // Post-increment compares the old value, so only the step up from zero fires.
            if (startedCount++ == 0) {
                setAppForeground(true);
                setState(StateListener.STATE_STARTED);
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onActivityStopped(Activity activity) {
            super.onActivityStopped(activity);
            new StringBuilder().append("onActivityStopped ").append(activity.getClass().getSimpleName())
                    .append(", mCount = ").append(startedCount);
            // Post-decrement compares the old value, so only the drop from 1 to 0 fires.
            if (startedCount-- == 1) {
                setAppForeground(false);
                setState(StateListener.STATE_STOPPED);
            }
        }

    }
}
