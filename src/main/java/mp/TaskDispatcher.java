/*
 * Runs queued tasks one at a time on a background-priority thread. It blocks on the shared queue,
 * skips tasks that are cancelled, timed out, done or invalid, then prepares, executes and releases
 * each one. currentTask holds the task in progress so TaskPool can check its priority or cancel
 * it, and running marks the thread as live until an interrupt arrives. Ending the thread takes
 * quit; an interrupt without the quit flag lets the loop go on with running left false.
 */
package mp;

import android.os.Process;
import android.text.TextUtils;

import com.didi.sdk.foundation.tts.queue.Task;

import java.util.concurrent.BlockingQueue;

import tts.TtsLog;

/**
 * 任务处理的分发器
 *
 */
public final class TaskDispatcher extends Thread {

    /**
     * 任务队列
     */
    public final BlockingQueue<Task<?, ?>> queue;

    /**
     * 结束
     */
    public volatile boolean quit = false;

    /**
     * 正在执行任务
     */
    public Task<?, ?> currentTask;

    /**
     * 状态：运行/停止
     */
    public volatile boolean running = false;

    public TaskDispatcher(BlockingQueue<Task<?, ?>> queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            Task<?, ?> task;
            try {
                // take() blocks until a task arrives; when nextTask discards a task it returns
                // null and the loop simply waits again.
                task = nextTask();
                if (task == null) {
                    continue;
                }
                // currentTask is set before prepare, so getCurrentTask reports this task to
                // TaskPool during both prepare and execute.
                currentTask = task;
                //播放前准备
                prepareCurrentTask();
                //播放
                executeCurrentTask();
                //播放结束，清理播放数据
                clearCurrentTask();
            } catch (InterruptedException e) {
                // Only take() in nextTask can throw this. running goes false so
                // TaskPool.isDispatcherAlive treats the thread as dead, and the thread exits only
                // when quit was set first.
                TtsLog.error("Dispatcher interrupted ", e);
                clearCurrentTask();
                running = false;
                if (quit) {
                    return;
                }
            } catch (Throwable e) {
                // A failure in prepare lands here, so the task is released and execute is skipped
                // for it.
                TtsLog.error("Dispatcher：prepare error, ", e);
                clearCurrentTask();
            }
        }
    }

    public void quit() {
        // The flag is set before the interrupt so that the catch block in run already sees it and
        // returns.
        quit = true;
        interrupt();
    }

    public final void clearCurrentTask() {
        if (currentTask != null) {
            currentTask.release();
        }
        currentTask = null;
    }

    public final void executeCurrentTask() {
        // Errors from execute are logged and swallowed, so run still reaches clearCurrentTask
        // afterwards.
        try {
            currentTask.execute();
        } catch (Throwable e) {
            TtsLog.error("Dispatcher：end play error, ", e);
        }
    }

    public final void prepareCurrentTask() {
        if (currentTask != null) {
            currentTask.prepare();
            // prepareSpeech runs only for tasks whose content is non-empty.
            if (!TextUtils.isEmpty(currentTask.content)) {
                currentTask.prepareSpeech();
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    public Task<?, ?> getCurrentTask() {
        return currentTask;
    }

    public final Task<?, ?> nextTask() throws InterruptedException {
        Task<?, ?> task = queue.take();
        // Any one of these four states makes the task get discarded instead of run.
        if (task.isCancelled() || task.isTimedOut() || task.isDone() ||
                task.isInvalid()) {
            TtsLog.info(
                    "Dispatcher：cancel or timeout " + task.isCancelled() + "," + task.isTimedOut());
            task.discard();
            task = null;
        }
        return task;
    }

    @Override
    public synchronized void start() {
        super.start();
        // running is set only after the thread has been started; if start throws, it stays false.
        running = true;
    }
}
