/*
 * Wraps a word-recognition engine, turning method calls into word.* commands and engine events
 * into WordCallback status codes. Progress through its lifecycle is kept in the state bitmask.
 * init sets the init bit once WordJni loads the model, and start requires that bit and sets the
 * start bit. stop clears the start bit and exit clears the init bit. pause, resume and stop act
 * only while the start bit is set. recognize bypasses both the engine and the bitmask and calls
 * WordJni directly.
 */
package app.speech;

import android.content.Context;
import android.text.TextUtils;

import com.didi.speech.res.SpeechResManager;
import com.didi.speech.res.store.AssistantRes;
import com.xiaoju.didispeech.jni.WordJni;

import util.AudioLogger;
import util.ErrorCodes;
import util.JsonParams;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WordRecognizer implements speechengine.EventListener {
    public static final int STATUS_CODE = 40001;
    public word.WordEngine engine;
    public WordCallback callback;
    /**
     * Bitmask of initFlag and startFlag; for example, after init and start it is 3, stop brings it
     * to 1, and exit from 3 leaves 2.
     */
    public int state = 0;
    public final int initFlag = 0x01;
    public final int startFlag = 0x02;
    public Context context;
    public Map params;
    public static WordRecognizer instance;

    /**
     * The listener is registered once here, because the holder creates a single instance.
     */
    public WordRecognizer() {
        engine = new word.WordEngine();
        engine.addListener(this);
    }

    /**
     * Overwrites context and callback on every call, including when callback is null.
     */
    public static WordRecognizer getInstance(Context context, WordCallback callback) {
        instance = InstanceHolder.instance;
        instance.context = context.getApplicationContext();
        instance.callback = callback;
        return instance;
    }

    public static class InstanceHolder {
        public static WordRecognizer instance = new WordRecognizer();
    }

    /**
     * @param command 事件类型
     * @param key     事件中需要传输的key值
     * @param data    事件中需要传输的byte数组值
     * @param off     byte数组的偏移量
     * @param len     byte数组的长度
     */
    @Override
    public void onEvent(String command, String key, byte[] data, int off, int len) {
        // Commands other than the three below are ignored.
        switch (command) {
            case "word.error":
                try {
                    // Here the key argument carries the JSON text; a missing error field is logged
                    // rather than reported.
                    String error = new JSONObject(key).getString("error");
                    callback.onError(ErrorCodes.getCode(error), ErrorCodes.getMessage(error));
                } catch (JSONException e) {
                    AudioLogger.error("json is error ==" + e.getMessage());
                }
                break;
            case "word.result":
                try {
                    JSONObject result = new JSONObject(key);
                    // optString yields an empty string when result is absent, and 3002 is still
                    // sent.
                    String data1 = result.optString("result");
                    callback.onEventStatusChange(3002, data1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "word.ready":
                // The raw key string is passed through unparsed.
                callback.onEventStatusChange(3001, key);
                break;

        }
    }

    public int start(Map<String, Object> params) {
        int flag;
        // Checks the init bit (1 equals initFlag); without init the caller gets onError 5001 and a
        // return of -1.
        if ((state & 1) <= 0) {
            flag = 5001;
            callback.onError(flag, "start sdk init is fail");
            return -1;
        }
        if (params == null) {
            params = new HashMap();
        }
        // The map kept here is the caller's, or the empty one created above.
        this.params = params;
        engine.send("word.start", JsonParams.toJson(params).toString(), null, 0, 0);

        // Calling start while already started sends word.start again; the bit is already set.
        state = state | startFlag;
        return 0;
    }

    public int pause() {
        // pause and resume leave state unchanged, so a paused recognizer still counts as started.
        if ((state & startFlag) <= 0) {
            return -1;
        }
        AudioLogger.info("the wake client is pause");
        engine.send("word.pause", null, null, 0, 0);
        return 0;
    }

    public int exit() {
        if ((state & 1) <= 0) {
            callback.onError(5001, "sdk init is fail");
            return -1;
        }
        AudioLogger.info("the wake client is exit");
        engine.send("word.exit", null, null, 0, 0);

        // Only the init bit is cleared; the start bit survives, so pause, resume and stop still
        // pass their checks after exit.
        state = state & ~initFlag;
        return 0;
    }

    public int resume() {
        if ((state & startFlag) <= 0) {
            return -1;
        }
        AudioLogger.info("the wake client is resume");
        engine.send("word.resume", null, null, 0, 0);

        return 0;
    }

    public int stop() {
        if ((state & startFlag) <= 0) {
            return -1;
        }
        AudioLogger.info("the wake client is stop");
        engine.send("word.stop", null, null, 0, 0);
        // Clears only the start bit; for example, 3 becomes 1, so start can follow without another
        // init.
        state = state & ~startFlag;

        return 0;
    }

    public int init() {
        // When already initialized, returns 0 without reloading the model.
        if ((state & initFlag) > 0) {
            AudioLogger.info("the offline is init ----->>>");

            return 0;
        }
        AssistantRes res = SpeechResManager.Companion.getInstance().getAssistantRes("assistant_word", true);
        String modelPath = res.getPath() + File.separator + res.getModelConf();
        int code = WordJni.init(modelPath);
        // Both paths return 0, so a failure shows only through onError 5001 and the unset init
        // bit.
        if (code != 0) {
            callback.onError(5001, "sdk init is fail");
        } else {
            state = state | initFlag;
        }
        return 0;
    }

    /**
     * Synchronized on the instance so native recognize calls don't overlap; it reads neither state
     * nor the engine.
     */
    public synchronized String recognize(byte[] data, int size, boolean end) {
        String result = WordJni.recognize(data, size, end);
        // Non-empty results are reported as 3002, the same code as word.result events; the result
        // is returned whether empty or not.
        if (!TextUtils.isEmpty(result)) {
            callback.onEventStatusChange(3002, result);
        }
        return result;
    }

}
