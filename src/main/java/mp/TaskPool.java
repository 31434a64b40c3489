/*
 * Queues speech tasks by priority and feeds them to one background TaskDispatcher thread, which
 * takes from the same PriorityBlockingQueue. submit checks the dispatcher and gives each task this
 * pool and a rising id. enqueue then compares the task's priority with the running task and, from
 * the action table, queues it, cancels the running task and queues it, or drops it. It also sets a
 * timeout on text tasks from their length. Cancellation and lookup apply TaskFilter predicates to
 * the running and queued tasks. Each restart clears the queue and resets ids.
 */
package mp;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.queue.Task;
import com.didi.sdk.foundation.tts.task.TextTask;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import tts.TtsLog;

/**
 * 任务队列，按照优先级排列
 */
public final class TaskPool {

    /**
     * 默认超时时间
     */
    public static final int DEFAULT_TIMEOUT_MS = 30 * 1000;

    /**
     * 多少毫秒
     */
    public static final int MS_PER_SECOND = 1000;

    /**
     * 默认单个字符的耗时系统
     */
    public static final float DEFAULT_CHAR_FACTOR = 0.6f;

    /**
     * 用于生成自增的taskId
     */
    public final AtomicInteger taskIdCounter = new AtomicInteger();

    /**
     * 用于多线程安全的任务调度队列
     */
    public final PriorityBlockingQueue<Task<?, ?>> tasks = new PriorityBlockingQueue<>();

    /**
     * 任务是否已经被开始执行
     */
    public boolean started = false;

    /**
     * 分发器，用线程实现
     */
    public TaskDispatcher dispatcher;

    /**
     * Built when the class is initialized, so the first use of TaskPool starts the dispatcher
     * thread through the constructor.
     */
    public static final TaskPool INSTANCE = new TaskPool();

    /**
     * 优先级执行策略表
     * 0 加入队列，1 打断当前任务并加入队列，-1 丢弃新任务
     */
    public static final int[][] PRIORITY_ACTION_TABLE =
            {
                    {1, 0, 1, 0, 0},
                    {1, 1, 1, 1, 1},
                    {-1, 0, -1, 0, 0}
            };

    /**
     * 字符时间平均值
     */
    public static float charFactor = 0.6f;

    public TaskPool() {
        startDispatcher();
    }

    public static TaskPool getInstance() {
        return INSTANCE;
    }

    /**
     * 自增id
     *
     * @return id
     */
    public final int nextTaskId() {
        // Ids restart at 1 after each stopDispatcher reset, so an id is unique only within one
        // dispatcher run.
        return taskIdCounter.incrementAndGet();
    }

    /**
     * 判断是否相等
     *
     * @param a 对象a
     * @param b 对象b
     * @return 是否相等
     */
    public static boolean isEqual(Object a, Object b) {
        // Two nulls count as equal, and a null against a non-null does not.
        return a == b || (a == null ? b == null : a.equals(b));
    }

    /**
     * 获取所有任务
     *
     * @return 列表
     */
    public List<Task<?, ?>> getAllTasks() {
        return findTasks(new TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> task) {
                return true;
            }
        });
    }

    /**
     * 停止所有任务，并停止当前的分发器线程，清空队列
     */
    public synchronized void stopDispatcher() {
        // Clearing started makes submit return null until startDispatcher runs again; queued tasks
        // are removed without cancel being called on them.
        started = false;
        if (dispatcher != null) {
            dispatcher.quit();
        }
        tasks.clear();
        taskIdCounter.set(0);
        TtsLog.info("TaskPool: stop thread");
    }

    /**
     * 检测分发线程是否活着
     *
     * @return 是否活跃
     */
    public final boolean isDispatcherAlive() {
        // running turns false only when the dispatcher thread is interrupted, so this reports a
        // dead thread only after such an interrupt or before any start.
        if (dispatcher != null && dispatcher.isRunning()) {
            return true;
        }
        TtsLog.info("TaskPool:  restart thread");
        return false;
    }


    public void cancelByTag(Object tag) {
        TtsLog.info("TaskPool stop by tag " + tag);
        cancelTasks(new TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> task) {
                // The tag matches when it equals the task's hashCode boxed as an Integer; a null
                // tag matches nothing.
                return tag != null && isEqual(tag, task.hashCode());
            }
        });
    }

    @Nullable
    public <I, O> Task<I, O> submit(@Nullable Task<I, O> task) {

        //防止异常情况线程停止
        if (!isDispatcherAlive()) {
            // A dead dispatcher is replaced first, which also empties the queue and resets ids
            // through stopDispatcher.
            startDispatcher();
        }
        if (task == null) {
            return null;
        }
        // started is false after a stop or a failed start, so the task is refused.
        if (!started) {
            return null;
        }
        Priority p = task.getPriority();
        if (p.getValue() == Priority.INVALID.getValue()) {
            return null;
        }
        // Pool and id are set only for accepted tasks, before enqueue looks at priority.
        task.setPool(this);
        task.setId(nextTaskId());
        return enqueue(task);
    }

    /**
     * 按条件终止当前任务
     *
     * @param predicate callback
     * @return 是否成功执行
     */
    public final boolean tryCancelCurrent(TaskFilter predicate) {
        if (dispatcher != null) {
            Task<?, ?> task = dispatcher.getCurrentTask();
            // A null predicate matches any running task; cancelAll depends on this.
            if (task != null && (predicate == null || predicate.matches(task))) {
                task.cancel();
                return true;
            }
        }
        return false;
    }

    /**
     * 按优先级加入队列
     *
     * @param task 新任务
     * @param <I>  输入参数类型
     * @param <O>  输出参数类型
     * @return 新任务
     */
    public final <I, O> Task<I, O> enqueue(Task<I, O> task) {

        // s stays 0 when nothing is running, so the task is queued with no priority check.
        int s = 0;
        // started is set only after a dispatcher is created, so submit reaches this point with
        // dispatcher non-null.
        Task<?, ?> runningTask = dispatcher.getCurrentTask();
        //不是空闲状态
        if (runningTask != null) {
            final Priority currentTaskPriority = task.getPriority();
            final Priority runningTaskPriority = runningTask.getPriority();

            //获取状态
            int integer = (currentTaskPriority.getValue() > runningTaskPriority.getValue() ? 1 :
                    (currentTaskPriority.getValue() == runningTaskPriority.getValue() ? 0 : 2));
            // The row is 0 when the new task's priority value is higher than the running task's, 1
            // when equal and 2 when lower. The column is the new value itself, so values must lie
            // in 0 to 4. For example, new value 2 over running value 1 picks row 0, column 2,
            // giving 1: the running task is cancelled and the new one queued. New value 0 under
            // running value 1 picks row 2, column 0, giving -1.
            s = PRIORITY_ACTION_TABLE[integer][task.getPriority().getValue()];
            TtsLog.info("TaskPool currentTaskPriority:" + runningTaskPriority + ", taskPriority:" + currentTaskPriority +
                    "，状态 " + s + "， size " + tasks.size());
            if (s == 1) {
                TtsLog.info("TaskPool: data break");
                runningTask.cancel();
                // The task is added here directly, so the s == 0 branch below does not add it
                // again.
                tasks.add(task);
            }

            if (s == -1) {
                // A dropped task is not queued, but it still gets a timeout below and is returned
                // to the caller.
                TtsLog.info("TaskPool: data throw");
            }
        }
        if (s == 0) {
            tasks.add(task);
        }



        if(task instanceof TextTask) {
            TextTask textTask = (TextTask) task;
            String textLength= textTask.getText();
            //计算超时时间
            double estimatedDurationMs = textLength != null ? Math.ceil(textLength.length() * charFactor) : (double) DEFAULT_TIMEOUT_MS / MS_PER_SECOND;
            // The timeout in seconds is ceil(length × charFactor), or DEFAULT_TIMEOUT_MS /
            // MS_PER_SECOND = 30 when the text is null, then it is turned into ms. For example, 3
            // characters at 0.6 give ceil(1.8) = 2 s = 2000 ms, and empty text gives 0 ms.
            long timeoutTime= (long) (estimatedDurationMs * MS_PER_SECOND);

            task.setTimeout(timeoutTime, TimeUnit.MILLISECONDS);
        }

        return task;
    }


    public interface TaskFilter {
        boolean matches(Task<?, ?> task);
    }

    /**
     * 根据tag，查找所有的任务
     * @param tag 任务tag
     * @return 所有任务
     */
    public List<Task<?, ?>> getTasksByTag(final Object tag) {
        return findTasks(new TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> task) {
                return isEqual(task.hashCode(), tag);
            }
        });
    }

    /**
     * 启动分发线程
     */
    public final synchronized void startDispatcher() {
        // Stopping first means each start makes a new thread on the same queue object, with the
        // queue emptied and ids from 1. A failed start stops again, so started stays false.
        stopDispatcher();
        try {
            dispatcher = new TaskDispatcher(tasks);
            dispatcher.start();
            started = true;
        } catch (Exception e) {
            TtsLog.error("TaskPool: failed to start thread. ", e);
            stopDispatcher();
        }
    }

    /**
     * 停止多个任务
     *
     * @param filter 终止条件
     */
    public void cancelTasks(TaskFilter filter) {
        synchronized (tasks) {
            // When the filter matches the running task, only that task is cancelled and the queue
            // is not scanned; a null filter cancels nothing.
            if (filter != null && !tryCancelCurrent(filter)) {
                Iterator<Task<?, ?>> iterator = tasks.iterator();
                while (iterator.hasNext()) {
                    Task<?, ?> task = iterator.next();
                    if (filter.matches(task)) {
                        // Cancelled tasks stay in the queue, and nextTask checks isCancelled when
                        // it takes them.
                        task.cancel();
                    }
                }
            }
        }
    }

    /**
     * 所有符合条件的任务
     *
     * @param filter 过虑条件
     * @return 任务队列
     */
    public List<Task<?, ?>> findTasks(TaskFilter filter) {
        // The queue's iterator does not walk in priority order, so the returned list is not sorted
        // by priority.
        List<Task<?, ?>> matches = new LinkedList<>();
        synchronized (tasks) {
            Iterator<Task<?, ?>> iterator = tasks.iterator();
            while (iterator.hasNext()) {
                Task<?, ?> task = iterator.next();
                if (filter.matches(task)) {
                    matches.add(task);
                }
            }
        }
        return matches;
    }

    /**
     * 停止所有任务
     */
    public void cancelAll() {
        TtsLog.info("TaskPool stop all task");
        // Cancels whatever is running, then clear empties the queue without calling cancel on each
        // queued task.
        tryCancelCurrent(null);
        Iterator<Task<?, ?>> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            Task<?, ?> task = iterator.next();
            boolean fTTS = !TextUtils.isEmpty(task.getLabel())
                    && (task instanceof TextTask);
        }
        tasks.clear();
    }

}
