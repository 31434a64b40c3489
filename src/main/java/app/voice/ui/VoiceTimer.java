/*
 * Declares a timer that can be reset and reports elapsed milliseconds.
 */
package app.voice.ui;

/**
 * 用于计时的接口
 */
public interface VoiceTimer {

    void reset();

    long elapsedMillis();
}
