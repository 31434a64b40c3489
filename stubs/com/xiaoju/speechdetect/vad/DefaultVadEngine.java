// Stand-in for the native voice-activity detector (not served): loud 16-bit PCM counts as speech, 500 ms of quiet ends it.
package com.xiaoju.speechdetect.vad;

import com.xiaoju.didispeech.ModelWords;

import error.ErrorCodes;
import uf0.Engine;
import xf0.SpeechDetector;

/**
 * vad.start answers vad.started; vad.send audio reports detect.result {"status":"speech_start"}
 * when speech begins and {"status":"speech_end"} after 500 ms of quiet (or at vad.stop); data
 * before a start is a vad.error.
 */
public class DefaultVadEngine implements Engine {
    /** 500 ms of 16 kHz 16-bit mono. */
    private static final int END_SILENCE_BYTES = 16000;

    private SpeechDetector detector;
    private boolean started;
    private boolean speaking;
    private int silentBytes;

    @Override
    public void attach(SpeechDetector detector) {
        this.detector = detector;
    }

    @Override
    public synchronized void handle(String command, String channelId, byte[] data, int offset, int length) {
        switch (command) {
            case "vad.start":
                started = true;
                speaking = false;
                silentBytes = 0;
                report("vad.started", channelId);
                break;
            case "vad.send":
                if (!started) {
                    report("vad.error", ErrorCodes.Messages.VAD_SEND_DATA_ERROR);
                    return;
                }
                if (ModelWords.voiced(data, offset, length)) {
                    silentBytes = 0;
                    if (!speaking) {
                        speaking = true;
                        report("detect.result", "{\"status\":\"speech_start\"}");
                    }
                } else if (speaking) {
                    silentBytes += length;
                    if (silentBytes >= END_SILENCE_BYTES) {
                        speaking = false;
                        report("detect.result", "{\"status\":\"speech_end\"}");
                    }
                }
                break;
            case "vad.stop":
            case "vad.exit":
                if (speaking) {
                    speaking = false;
                    report("detect.result", "{\"status\":\"speech_end\"}");
                }
                started = false;
                break;
            default:
                break;
        }
    }

    private void report(String type, String payload) {
        if (detector != null) {
            detector.sendEvent(type, payload, null, 0, 0);
        }
    }
}
