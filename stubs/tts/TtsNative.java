// Stand-in for the native TTS core (not rebuilt): speaks through the app's TTS queue (TtsHelper),
// with the speech task's id as session id.
package tts;

import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;

import mp.TaskPool;

public final class TtsNative {
    private static volatile int volume = 100;

    private TtsNative() {
    }

    /** The stand-in core reads no resources; the app starts the engine itself (TtsHelper.init). */
    public static void init(String resourcePath) {
    }

    public static int speak(Object target, Priority priority, NativeCallback callback, String voice, String decryptAd) {
        return speakNormal(target, priority, callback);
    }

    public static int speakNormal(Object target, Priority priority, NativeCallback callback) {
        return TtsHelper.playInternal(target, priority, listener(callback), null, null, null);
    }

    public static int speakWithSession(Object sessionId, Priority priority, NativeCallback callback, String reserved,
                                       String voice, String decryptAd) {
        return speakNormal(sessionId, priority, callback);
    }

    public static int speakTagged(Object tag, Priority priority, NativeCallback callback, String text, String analyticsId) {
        return TtsHelper.playInternal(text, priority, listener(callback), analyticsId, null, null);
    }

    /** 1 while the speech of this session id waits or plays, else 0. */
    public static int status(Object sessionId) {
        TaskPool pool = TaskPool.getInstance();
        boolean playing = pool.dispatcher != null && pool.dispatcher.getCurrentTask() != null
                && TaskPool.isEqual(sessionId, pool.dispatcher.getCurrentTask().hashCode());
        return playing || !pool.getTasksByTag(sessionId).isEmpty() ? 1 : 0;
    }

    public static int cancel(Object sessionId, Priority priority) {
        TaskPool.getInstance().cancelByTag(sessionId);
        return 0;
    }

    public static void stop() {
        TtsHelper.stop();
    }

    public static void release() {
        TtsHelper.clearAll();
    }

    public static void setVolume(int level) {
        volume = level;
    }

    public static void setListener(TaskCallback callback) {
        TtsHelper.setCallback(callback);
    }

    private static TtsPlayer.Listener listener(final NativeCallback callback) {
        return new TtsPlayer.Listener() {
            @Override
            public void onStart(int id) {
                callback.onStart(id);
            }

            @Override
            public void onFinish(int id) {
                callback.onDone(id);
            }

            @Override
            public void onError(int id) {
                callback.onDone(id);
            }
        };
    }
}
