/*
 * Packs an audio recording session's state into the bits of one int. Each FLAG_ constant is a
 * distinct power of two: mark methods set a bit, clear methods unset one, and is methods test one.
 * Setting a bit never touches the others, so states such as recording and finished can be set
 * together, and callers own any ordering between states.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

/**
 * Bitfield container for tracking the recording state flags during an audio recording session.
 * <p>
 * Encodes multiple states (recording, uploading, paused, silent, locked, cancelled, finished)
 * into a single int, queried via bitwise operations.
 * </p>
 */
public class RecordFlags {

    public static final String MODULE_NAME = "audio_record_control_module";

    /**
     * Bits 0 to 7 are each used once. CANCELLED takes bit 4 (16) and PAUSED bit 5 (32), so bit
     * value does not follow declaration order. FLAG_ACTIVE has no helper and is reached only
     * through setFlags, clearFlags and hasFlags.
     */
    public static final int FLAG_ACTIVE = 1 << 0;
    public static final int FLAG_RECORDING = 1 << 1;
    public static final int FLAG_UPLOADING = 1 << 2;
    public static final int FLAG_SILENT = 1 << 3;
    public static final int FLAG_PAUSED = 1 << 5;
    public static final int FLAG_CANCELLED = 1 << 4;
    public static final int FLAG_LOCKED = 1 << 6;
    public static final int FLAG_FINISHED = 1 << 7;

    /**
     * Starts at 0, meaning no flag is set. Being public, it can be written directly without the
     * helpers.
     */
    public int flags;

    public RecordFlags(){}

    public boolean isRecording() {
        return hasFlags(FLAG_RECORDING);
    }

    public boolean isPaused() {
        return hasFlags(FLAG_PAUSED);
    }

    public boolean isSilent() {
        return hasFlags(FLAG_SILENT);
    }

    public boolean isUploading(){
        return hasFlags(FLAG_UPLOADING);
    }

    public boolean isFinished(){
        return hasFlags(FLAG_FINISHED);
    }

    public boolean isCancelled() {
        return hasFlags(FLAG_CANCELLED);
    }

    public boolean isLocked() {
        return hasFlags(FLAG_LOCKED);
    }

    public void markFinished() {
        setFlags(FLAG_FINISHED);
    }

    public void markSilent() {
        setFlags(FLAG_SILENT);
    }

    public void markRecording() {
        setFlags(FLAG_RECORDING);
    }

    public void markUploading() {
        setFlags(FLAG_UPLOADING);
    }

    public void markPaused() {
        setFlags(FLAG_PAUSED);
    }

    public void markCancelled() {
        setFlags(FLAG_CANCELLED);
    }

    public void markLocked() {
        setFlags(FLAG_LOCKED);
    }


    public void clearFinished(){
        clearFlags(FLAG_FINISHED);
    }

    public void clearPaused() {
        clearFlags(FLAG_PAUSED);
    }

    public void clearLocked() {
        clearFlags(FLAG_LOCKED);
    }

    public void clearUploading() {
        clearFlags(FLAG_UPLOADING);
    }

    public void clearCancelled() {
        clearFlags(FLAG_CANCELLED);
    }

    public void clearSilent() {
        clearFlags(FLAG_SILENT);
    }

    public final void setFlags(int f) {
        // OR adds bits and leaves the rest alone, and setting a bit that is already set changes
        // nothing. For example, flags 2 (recording) after markPaused becomes 2 | 32 = 34.
        flags |= f;
    }

    public final void clearFlags(int f) {
        // AND with the complement removes only the given bits: 34 & ~32 = 2.
        flags &= ~f;
    }

    public final boolean hasFlags(int f) {
        // True when any of the given bits is set, not all of them: hasFlags(FLAG_RECORDING |
        // FLAG_PAUSED) on flags 2 is true. hasFlags(0) is always false.
        return (flags & f) != 0;
    }
}
