/*
 * Bridges a speech listener and a voice-activity engine. Detect command types that arrive through
 * sendEvent go to the engine as vad.* commands. The result, asr, started and error types become
 * detect.* events posted to the listener on the main thread. The engine is chosen once, at
 * construction, from a feature switch.
 */
package uf0;

import android.os.Handler;
import android.os.Looper;

import com.xiaoju.speechdetect.framework.upload.UploadUtils;
import com.xiaoju.speechdetect.framework.utils.SpeechLogger;
import com.xiaoju.speechdetect.vad.DefaultVadEngine;

import vf0.DnnVadEngine;
import xf0.SpeechDetector;
import xf0.SpeechListener;
import yf0.FeatureSwitch;
import yf0.Reporter;

public class VadDetector implements SpeechDetector {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public SpeechListener listener;
    public Engine engine;

    public VadDetector() {
        // The switch is read only here, so changing it later does not affect an existing detector.
        if (FeatureSwitch.isEnabled("Android_vad_new_dnn_tag")) {
            engine = new DnnVadEngine();
        } else {
            engine=new DefaultVadEngine();
        }
    }

    public final void dispatch(String type, String channelId, byte[] array, int offset, int length)
            throws Exception {
        switch (type) {
            case "detect.data":
                engine.handle("vad.send", channelId, array, offset, length);
                break;
            case "detect.start": {
                // attach runs on every start, immediately before the engine receives vad.start.
                engine.attach(this);
                engine.handle("vad.start", channelId, null, 0, 0);
            }
            break;
            case "detect.exit":
                engine.handle("vad.exit", channelId, null, 0, 0);
                break;
            case "detect.stop":
                engine.handle("vad.stop", channelId, null, 0, 0);
                break;
            // vad.started becomes detect.ready with an empty channel id rather than the incoming
            // one.
            case "vad.started":
                postEvent("detect.ready", "", null, 0, 0);
                break;
            case "detect.result":
                postEvent("detect.result", channelId, null, 0, 0);
                break;
            case "detect.asr":
                postEvent("detect.asr", channelId, null, 0, 0);
                break;
            case "vad.error":
                postEvent("detect.error", channelId, null, 0, 0);
                break;
            // Unknown types are ignored silently and still count toward the logging counter.
            default:
                break;
        }
    }

    public int sendCount = 0;

    @Override
    public void sendEvent(String type, String channelId, byte[] array, int offset, int length) {
        try {
            dispatch(type, channelId, array, offset, length);
            // only log and report once every few thousand events
            if (sendCount > 3000) {
                // Calls that find the counter at 0 through 3000 only increment it, so after 3001
                // quiet calls the 3002nd logs, reports and resets to 0.
                sendCount = 0;
                SpeechLogger.logI("send type=" + type);
                Reporter.getInstance().report(0L, "send vad", type, type);
            } else {
                sendCount++;
            }
        } catch (Exception e) {
            // A failing dispatch skips the counter entirely and is reported with its stack trace
            // under the event type.
            e.printStackTrace();
            Reporter.getInstance().reportError(0L, "vad " + "task " + "send error", UploadUtils.stackTraceOf(e), type);
        }
    }

    /**
     * offset and length are accepted, but the listener always receives 0 for both; every caller in
     * dispatch passes a null array.
     */
    public final void postEvent(final String type, final String channelId, final byte[] array, int offset, int length) {
        // The lock guards only the null check; the posted runnable reads the field again and does
        // nothing if the listener was removed meanwhile.
        synchronized (this) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SpeechListener current = listener;
                        if (current != null) {
                            current.onEvent(type, channelId, array, 0, 0);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeListener(SpeechListener listener) {
        // Clears the listener whatever argument is passed, not only when it matches the current
        // one.
        this.listener = null;
    }

}
