/*
 * attach sets the detector to report to; handle then takes each command with a channel and a data
 * slice.
 */
package uf0;

import xf0.SpeechDetector;

/**
 * A VAD engine behind VadDetector: takes vad.* commands and reports back through the attached
 * detector's sendEvent.
 */
public interface Engine {

    void attach(SpeechDetector detector);

    void handle(String command, String channelId, byte[] data, int offset, int length);
}
