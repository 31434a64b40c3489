/*
 * Runs downloads one at a time: at most one current task, with the rest kept in a waiting queue or
 * a paused list, and all lookups match URLs ignoring case. Commands go to DownloadService as
 * intents with the actions add_task, stop_task or del_task, each carrying the task's
 * DownloadParam. The service reports back through the local broadcast "download_progress_action",
 * which the receiver registered in the constructor turns into listener callbacks. On finish, stop,
 * error or delete the receiver also clears currentTask and calls startNextTask, so the queue moves
 * forward only through those messages.
 */
package com.peltelin.driver.util.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.LogFacade;
import com.peltelin.driver.R;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

/**
 * 下载管理器类
 */
public final class DownloadManager {
    /**
     * One shared manager for the process; it holds the application context, not the caller's.
     */
    @SuppressLint("StaticFieldLeak")
    public static DownloadManager instance;
    public final Context context;
    /**
     * The single task handed to the service; null means nothing is running, and startNextTask
     * relies on that.
     */
    public volatile DownloadTask currentTask;
    /**
     * FIFO queue: startNextTask always takes index 0, so tasks start in the order they were added
     * or resumed.
     */
    public Vector<DownloadTask> waitingTasks = new Vector<>();
    /**
     * Tasks stopped by the user or ended by an error, kept here so resumeTask can restart them or
     * removeTask can drop them.
     */
    public Vector<DownloadTask> pausedTasks = new Vector<>();
    public DownloadListener listener;

    /**
     * Registering here means service messages reach this manager from construction on, before any
     * task is added.
     */
    public DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        LocalBroadcastManager.getInstance(this.context).registerReceiver(progressReceiver, new IntentFilter("download_progress_action"));
    }

    /**
     * Synchronized lazy creation; only the first caller's context is used, and later contexts are
     * ignored.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context);
        return instance;
    }

    public String addTask(String url, String folder) {
        if (currentTask != null && url.equalsIgnoreCase(currentTask.param.getUrl())) return context.getString(R.string.hh_main_same_task_exists);
        if (!waitingTasks.isEmpty()) {
            for (DownloadTask task : waitingTasks) {
                if (url.equalsIgnoreCase(task.param.getUrl())) return context.getString(R.string.hh_main_same_task_exists);
            }
        }
        if (pausedTasks.size() > 0) {
            for (DownloadTask task : pausedTasks) {
                if (url.equalsIgnoreCase(task.param.getUrl())) return context.getString(R.string.hh_main_same_task_exists);
            }
        }
        DownloadTask task = new DownloadTask();
        task.param = new DownloadParam(url, folder);
        if (currentTask == null) {
            currentTask = task;
            currentTask.state = DownloadService.DownloadState.RUNNING;
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("add_task");
            // DownloadParam goes in as a Serializable extra, which is why that class implements
            // Serializable.
            intent.putExtra("down_param", this.currentTask.param);
            context.startService(intent);
        } else {
            waitingTasks.add(task);
        }
        return null;
    }

    /**
     * Searches in the same order addTask checks, current then waiting then paused, and returns the
     * first match or null.
     */
    public DownloadTask findTask(String url) {
        if (currentTask != null && url.equalsIgnoreCase(currentTask.param.getUrl())) {
            return currentTask;
        }
        if (!waitingTasks.isEmpty()) {
            for (DownloadTask task : waitingTasks) {
                if (url.equalsIgnoreCase(task.param.getUrl())) {
                    return task;
                }
            }
        }
        if (!pausedTasks.isEmpty()) {
            for (DownloadTask task : pausedTasks) {
                if (url.equalsIgnoreCase(task.param.getUrl())) {
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * Does nothing unless the manager is idle and something is queued; the receiver calls it after
     * every message that ends the current task.
     */
    public final void startNextTask() {
        if (currentTask == null && !waitingTasks.isEmpty()) {
            currentTask = waitingTasks.remove(0);
            currentTask.state = DownloadService.DownloadState.RUNNING;
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("add_task");
            intent.putExtra("down_param", currentTask.param);
            context.startService(intent);
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Only the first paused task with a matching URL is handled, and an unknown URL changes
     * nothing. The task leaves the paused list before it is either started or queued, so it never
     * sits in two collections.
     */
    public void resumeTask(String url) {
        if (!pausedTasks.isEmpty()) {
            Iterator<DownloadTask> iterator = pausedTasks.iterator();
            while (iterator.hasNext()) {
                DownloadTask task = iterator.next();
                if (url.equalsIgnoreCase(task.param.getUrl())) {
                    iterator.remove();
                    if (currentTask == null) {
                        currentTask = task;
                        currentTask.state = DownloadService.DownloadState.RUNNING;
                        Intent intent = new Intent(context, DownloadService.class);
                        intent.setAction("add_task");
                        intent.putExtra("down_param", currentTask.param);
                        context.startService(intent);
                    } else {
                        // another download is running: queue this one behind it
                        task.state = DownloadService.DownloadState.IDLE;
                        waitingTasks.add(task);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Nothing happens while no task is current. For the current task only the stop request is
     * sent, and the move to the paused list waits for the service's stop message. A waiting task
     * moves straight to the paused list as STOP, and already-paused URLs are left as they are.
     */
    public void stopTask(String url) {
        if (currentTask == null) return;
        if (url.equalsIgnoreCase(currentTask.param.getUrl())) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("stop_task");
            intent.putExtra("down_param", currentTask.param);
            context.startService(intent);
        } else {
            if (!waitingTasks.isEmpty()) {
                Iterator<DownloadTask> iterator = waitingTasks.iterator();
                while (iterator.hasNext()) {
                    DownloadTask task = iterator.next();
                    if (url.equalsIgnoreCase(task.param.getUrl())) {
                        iterator.remove();
                        task.state = DownloadService.DownloadState.STOP;
                        pausedTasks.add(task);
                        break;
                    }
                }
            }
        }
    }

    /**
     * For the current task only del_task is sent, and cleanup follows the service's delete
     * message. A waiting or paused task leaves its list at once. Its file and the service's record
     * are deleted only when the service returns a non-empty path for the URL.
     */
    public void removeTask(String url) {
        if (currentTask != null && url.equalsIgnoreCase(currentTask.param.getUrl())) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("del_task");
            intent.putExtra("down_param", currentTask.param);
            context.startService(intent);
        } else {
            if (!waitingTasks.isEmpty()) {
                Iterator<DownloadTask> iterator = waitingTasks.iterator();
                while (iterator.hasNext()) {
                    DownloadTask task = iterator.next();
                    if (url.equalsIgnoreCase(task.param.getUrl())) {
                        iterator.remove();
                        String path = DownloadService.getFilePath(context, task.param.getUrl());
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            file.delete();
                            DownloadService.deleteTask(context, url);
                        }
                        // A URL is matched in at most one list, so finding it in the waiting queue
                        // ends the search.
                        return;
                    }
                }
            }
            if (!pausedTasks.isEmpty()) {
                Iterator<DownloadTask> iterator = pausedTasks.iterator();
                while (iterator.hasNext()) {
                    DownloadTask task = iterator.next();
                    if (url.equalsIgnoreCase(task.param.getUrl())) {
                        iterator.remove();
                        String path = DownloadService.getFilePath(context, task.param.getUrl());
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            file.delete();
                            DownloadService.deleteTask(context, url);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A single listener receives every callback; setListener replaces it, and null turns callbacks
     * off.
     */
    public interface DownloadListener {
        void onProgress(String url, long total, long progress);
        void onDelete(String url);
        void onComplete(String url);
        void onError(String url, String msg);
        void onStop(String url);
    }

    public DownloadService.ProgressReceiver progressReceiver = new DownloadService.ProgressReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equalsIgnoreCase("download_progress_action")) return;
            // An unknown or missing msg_type (default 0) matches no branch and is ignored.
            int msgType = intent.getIntExtra("msg_type", 0);
            if (msgType == 1) { // 进度回调
                if (listener != null) {
                    String url = intent.getStringExtra("down_url");
                    long progress = intent.getLongExtra("task_progress", 0);
                    long total = intent.getLongExtra("task_total", 0);
                    listener.onProgress(url, total, progress);
                }
            } else if (msgType == 2) { // 完成回调
                if (listener != null) {
                    LogFacade.getLogger().log("DownloadListener onComplete ---> DONE");
                    String url = intent.getStringExtra("down_url");
                    listener.onComplete(url);
                }
                // Queue changes below happen whether or not a listener is set. A finished task is
                // dropped rather than paused, so findTask no longer sees it and addTask accepts
                // the URL again.
                currentTask.state = DownloadService.DownloadState.DELETE;
                currentTask = null;
                startNextTask();
            } else if (msgType == 3) { // 停止回调
                if (listener != null) {
                    String url = intent.getStringExtra("down_url");
                    listener.onStop(url);
                }
                // A stopped task is kept in the paused list so resumeTask can send it back to the
                // service.
                currentTask.state = DownloadService.DownloadState.STOP;
                pausedTasks.add(currentTask);
                currentTask = null;
                startNextTask();
            } else if (msgType == 4) { // 错误回调
                if (listener != null) {
                    String url = intent.getStringExtra("down_url");
                    String err = intent.getStringExtra("err_msg");
                    listener.onError(url, err);
                }
                // Errors are handled like stops, so a failed download can be resumed with
                // resumeTask.
                currentTask.state = DownloadService.DownloadState.STOP;
                pausedTasks.add(currentTask);
                currentTask = null;
                startNextTask();
            } else if (msgType == 5) { // 删除回调
                if (listener != null) {
                    String url = intent.getStringExtra("down_url");
                    listener.onDelete(url);
                }
                // A deleted task is dropped like a finished one, and the next waiting task starts.
                currentTask.state = DownloadService.DownloadState.DELETE;
                currentTask = null;
                startNextTask();
            }
        }
    };

}
