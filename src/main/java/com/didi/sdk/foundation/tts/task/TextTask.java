package com.didi.sdk.foundation.tts.task;

import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.queue.Task;

/**
 * A task that speaks; its text sets its timeout in the queue.
 */
public abstract class TextTask<I, O> extends Task<I, O> {

    protected TextTask(Priority priority, I input) {
        super(priority, input);
    }

    /** The text spoken, or null when the task plays no text. */
    public abstract String getText();
}
