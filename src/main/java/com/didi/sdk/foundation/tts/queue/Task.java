/*
 * Base for TTS queue tasks: TaskPool sets the id and pool, the dispatcher calls execute, and
 * subclasses supply start and stop and call finish when done. A one-shot latch joins the ways a
 * task can end: finish from the task, or cancel from outside or from an expired deadline. Either
 * one releases execute. cancelled, done and deadline are volatile because other threads read or
 * set them while the dispatcher waits.
 */
package com.didi.sdk.foundation.tts.queue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mp.TaskPool;

/**
 * A task of the TTS queue. The dispatcher thread runs execute, which starts the task and blocks
 * until the task ends itself, is cancelled or times out. Tasks are ordered by priority (higher
 * first), then by id (older first).
 *
 * @param <I> what the task plays
 * @param <O> what the task gives (not kept by the queue)
 */
public abstract class Task<I, O> implements Comparable<Task<?, ?>> {
    /** Text to prepare speech for; empty when the task has none. */
    public String content;
    protected final Priority priority;
    protected final I input;
    private TaskPool pool;
    private int id;
    private volatile boolean cancelled;
    private volatile boolean done;
    /**
     * Long.MAX_VALUE means no timeout: isTimedOut stays false and execute waits without a limit.
     */
    private volatile long deadline = Long.MAX_VALUE;
    private final CountDownLatch ended = new CountDownLatch(1);

    protected Task(Priority priority, I input) {
        this.priority = priority;
        this.input = input;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPool(TaskPool pool) {
        this.pool = pool;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** A label of the task, or null. */
    public abstract String getLabel();

    public void setTimeout(long timeout, TimeUnit unit) {
        // The deadline counts from this call, not from start; 3 s set 1 s before execute leaves
        // about 2 s to run.
        deadline = System.currentTimeMillis() + unit.toMillis(timeout);
    }

    public boolean isTimedOut() {
        return System.currentTimeMillis() > deadline;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isInvalid() {
        return priority == null || priority == Priority.INVALID;
    }

    public void prepare() {
    }

    public void prepareSpeech() {
    }

    /** Starts the task and waits until it ends, is cancelled or its timeout passes. */
    public final void execute() throws InterruptedException {
        if (cancelled) {
            return;
        }
        start();
        // A deadline already passed gives a negative wait, which is clamped to 0 so the latch is
        // checked only once.
        long wait = deadline - System.currentTimeMillis();
        if (deadline == Long.MAX_VALUE) {
            ended.await();
        } else if (!ended.await(Math.max(wait, 0), TimeUnit.MILLISECONDS)) {
            // The latch did not open in time, so the task is cancelled, which calls stop.
            cancel();
        }
    }

    /** Stops the task, running or waiting; a finished task stays finished. */
    public final void cancel() {
        // Repeated cancels return here, so stop is not called again after the first.
        if (done || cancelled) {
            return;
        }
        cancelled = true;
        stop();
        ended.countDown();
    }

    /** Called by the task when it has ended by itself. */
    protected final void finish() {
        done = true;
        ended.countDown();
    }

    /** A task dropped from the queue without running (cancelled, timed out or invalid). */
    public void discard() {
        // Cancelling marks the task and opens the latch, so a later execute returns at once
        // without calling start.
        cancel();
    }

    /** Frees what the task held after it ran. */
    public void release() {
    }

    /** Begins the work; the task calls finish when it ends. */
    protected abstract void start();

    /** Stops work begun by start. */
    protected abstract void stop();

    @Override
    public int compareTo(Task<?, ?> other) {
        // The arguments are swapped so that higher values come first: ORDER 3 against NAVI 2 gives
        // -1. Equal priorities fall back to the lower id.
        int byPriority = Integer.compare(other.priority.getValue(), priority.getValue());
        return byPriority != 0 ? byPriority : Integer.compare(id, other.id);
    }
}
