/*
 * Drives a wake-word engine through string commands and turns the engine's events back into
 * WakeUpCallback calls. getInstance returns one process-wide instance and swaps in a new engine
 * whenever the application context changes. init registers the instance as the engine listener and
 * loads the wake model through WakeUpJni. Callers then start, feed audio with writeBuffer, and
 * stop, resume or cancel. release unregisters the listener and clears initialized so the next
 * start runs init again.
 */
package app.speech;

import android.content.Context;

import com.didi.speech.res.SpeechResManager;
import com.didi.speech.res.store.AssistantRes;
import com.xiaoju.didispeech.wake.WakeUpJni;

import util.AudioLogger;
import util.ErrorCodes;
import util.JsonParams;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WakeUpRecognizer implements speechengine.EventListener {
    /**
     * Static and shared across calls; it is null until getInstance first runs and is replaced
     * whenever the application context changes.
     */
    public static speechengine.SpeechEngine engine;

    public Context context;
    public WakeUpCallback callback;
    /**
     * Volatile so a completed init is seen by threads calling start; only a successful init sets
     * it, and release clears it.
     */
    public volatile boolean initialized;
    public static WakeUpRecognizer instance;

    public WakeUpRecognizer() {
    }

    public static WakeUpRecognizer getInstance(Context context, WakeUpCallback callback) {
        instance = InstanceHolder.instance;
        // On the first call context is still null, so this branch always creates the engine; later
        // calls with the same application context keep the existing engine and its listeners.
        if (instance.context != context.getApplicationContext()) {
            instance.context = context.getApplicationContext();
            engine = new wakeup.WakeUpEngine();
        }
        // A null callback keeps the one already stored.
        if (callback != null) {
            instance.callback = callback;
        }
        return instance;
    }

    public static class InstanceHolder {
        public static WakeUpRecognizer instance = new WakeUpRecognizer();
    }

    @Override
    public void onEvent(String command, String json, byte[] data, int off, int len) {
        try {
            // Parsed before the switch for every command, so an unparsable payload is logged by
            // the outer catch and no callback fires, even for wp.ready, which ignores the json.
            JSONObject result = new JSONObject(json);

            switch (command) {
                case "wake.up":
                    int Status_Code = 2002;
                    if (callback != null) {
                        String word = result.getString("word");
                        callback.onEventStatusChange(Status_Code, word);
                    }
                    break;
                case "wp.ready":
                    int Status_Code2 = 2001;
                    if (callback != null) {
                        // The payload is the len argument, not anything read from the json.
                        callback.onEventStatusChange(Status_Code2, len);
                    }
                    break;
                case "wp.error":
                    try {
                        if (callback != null) {
                            // A missing error key throws JSONException here, which is logged
                            // without calling onError.
                            JSONObject result2 = new JSONObject(json);
                            String error = result2.getString("error");
                            callback.onError(ErrorCodes.getCode(error), ErrorCodes.getMessage(error));
                        }
                    } catch (JSONException e) {
                        AudioLogger.error("json is error ==" + e.getMessage());
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AudioLogger.error(e.getMessage());
        }

    }

    public void start(WakeUpCallback callback, Map<String, Object> params) {
        // init runs before the new callback is stored below, so any init error goes to the
        // callback already held.
        if (!initialized) {
            init();
        }
        if (params == null) {
            params = new HashMap<>();
        }
        instance.callback = callback;
        // Written into the caller's map, overwriting any sample entry it already held.
        params.put("sample", 16000);
        engine.send("wp.start", JsonParams.toJson(params).toString(), null, 0, 0);
    }

    public void resume() {
        engine.send("wp.resume", null, null, 0, 0);
    }

    public void cancel() {
        engine.send("wp.cancel", null, null, 0, 0);
    }

    public final void writeBuffer(byte[] data) {
        // data must be non-null; the whole array is sent from offset 0.
        engine.send("wp.buffer", null, data, 0, data.length);
    }

    public void stop() {
        engine.send("wp.stop", null, null, 0, 0);

    }

    public int init() {
        if (initialized) {
            return 0;
        }

        int code = -1;

        // Registered before the model check, so the listener is added even when init then fails.
        engine.addListener(this);
        AssistantRes res = SpeechResManager.Companion.getInstance().getAssistantRes("assistant_wakeup", true);
        String modelPath = res.getPath() + File.separator + res.getModelConf();
        File file = new File(modelPath);
        // A missing model file reports 5001 and returns -1 with initialized still false, so the
        // next start retries init.
        if (!file.exists()) {
            if (callback != null) {
                callback.onError(5001, "wakeUp Model init is error");
            }
            return code;
        }
        // Any nonzero code from the native init is returned unchanged to the caller.
        code = WakeUpJni.init(modelPath);

        if (code != 0) {
            if (callback != null) {
                callback.onError(5001, "wakeUp Model init is error");
            }
            initialized = false;

        } else {
            initialized = true;
        }
        return code;
    }

    public void release() {
        // Clearing initialized after this makes the next start or init reload the model.
        engine.send("wp.release", null, null, 0, 0);
        engine.removeListener(this);
        initialized = false;
    }
}
