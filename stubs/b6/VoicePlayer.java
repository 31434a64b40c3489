// Stand-in for the voice assistant SDK's voice player (speech host, not rebuilt): speaks an event's text through the app's TTS.
package b6;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.map.sdk.assistant.business.AssistantVoiceEvent;
import com.didi.map.sdk.assistant.business.WakeSceneCallback;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;

import tts.TtsHelper;

/**
 * Plays assistant voice events. An enabled event with text is spoken by TtsHelper; an event
 * without text (a sound file path) or a disabled one ends at once. The callback hears onPlayDone
 * on the main thread when the play ends, fails or is skipped.
 */
public final class VoicePlayer {
    private static final VoicePlayer INSTANCE = new VoicePlayer();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private VoicePlayer() {
    }

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    public void play(AssistantVoiceEvent event, final WakeSceneCallback callback) {
        if (event == null || !event.getEnabled() || TextUtils.isEmpty(event.getText())) {
            done(callback);
            return;
        }
        int id = TtsHelper.playInternal(event.getText(), Priority.NAVI, new TtsPlayer.Listener() {
            @Override
            public void onStart(int id) {
            }

            @Override
            public void onFinish(int id) {
                done(callback);
            }

            @Override
            public void onError(int id) {
                done(callback);
            }
        }, event.getEventId());
        if (id < 0) {
            done(callback);
        }
    }

    private void done(final WakeSceneCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPlayDone();
            }
        });
    }
}
