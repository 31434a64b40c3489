/*
 * Six fixed priorities, each with a number from getValue; ORDER 3 sorts before NAVI 2, and INVALID
 * -1 makes Task.isInvalid true.
 */
package com.didi.sdk.foundation.tts.queue;

/**
 * Priorities of TTS tasks; a higher value is played first. The value also indexes the columns of
 * TaskPool's priority action table.
 */
public enum Priority {
    INVALID(-1),
    MANUAL(0),
    PUSH_MSG(1),
    NAVI(2),
    ORDER(3),
    PUSH_MSG_HP(4);

    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
