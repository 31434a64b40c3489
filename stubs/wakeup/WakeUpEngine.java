// Stand-in for the wake-word engine SDK (not served): runs the wp.* commands on WakeUpJni and reports through its listeners.
package wakeup;

import com.xiaoju.didispeech.wake.WakeUpJni;

import org.json.JSONObject;

import error.ErrorCodes;
import speechengine.SpeechEngine;

/**
 * wp.start readies the engine (wp.ready) when a model is loaded, else reports wp.error; wp.buffer
 * audio is checked for the wake word while listening, and a wake (wake.up) pauses listening until
 * wp.resume. wp.stop, wp.cancel and wp.release end listening.
 */
public class WakeUpEngine extends SpeechEngine {
    private volatile boolean started;
    private volatile boolean paused;

    @Override
    public void send(String command, String json, byte[] data, int off, int len) {
        switch (command) {
            case "wp.start":
                if (!WakeUpJni.isLoaded()) {
                    emit("wp.error", errorJson(ErrorCodes.Messages.DECODER_ALREADY_CLOSED), null, 0, 0);
                    return;
                }
                started = true;
                paused = false;
                emit("wp.ready", "{}", null, 0, 0);
                break;
            case "wp.buffer":
                if (!started) {
                    emit("wp.error", errorJson(ErrorCodes.Messages.MIC_ALREADY_CLOSED), null, 0, 0);
                    return;
                }
                String word = paused ? null : WakeUpJni.detect(data, off, len);
                if (word != null) {
                    paused = true;
                    emit("wake.up", "{\"word\":" + JSONObject.quote(word) + "}", null, 0, 0);
                }
                break;
            case "wp.resume":
                paused = false;
                break;
            case "wp.stop":
            case "wp.cancel":
            case "wp.release":
                started = false;
                break;
            default:
                emit("wp.error", errorJson(ErrorCodes.Messages.UNSUPPORTED_REQUEST_TYPE), null, 0, 0);
                break;
        }
    }
}
