/*
 * Gives the app one shared entry for speech: speak and playTts pass the text on to the TtsService
 * that the registry returns, with the text itself as the spoken target.
 */
package com.didi.sdk.business.api;

import android.text.TextUtils;
import android.util.Log;

/**
 * Speaks texts through the app's registered {@link TtsService}, which queues them by priority
 * (0 manual, 1 pushed message, 2 navigation, 3 order, 4 urgent pushed message).
 */
public class TtsFacade {
    private static final String TAG = "TtsFacade";
    private static final TtsFacade INSTANCE = new TtsFacade();

    public static TtsFacade getInstance() {
        return INSTANCE;
    }

    public void speak(String text, int priority) {
        playTts(text, priority, null, null, null);
    }

    /**
     * Speaks the text, as a pushed message when no priority is given; the callback (may be null) is
     * told its progress. The message id and statistics content are logged with it.
     */
    public void playTts(String text, Integer priority, TtsService.TtsCallback callback,
                        String msgId, String statisticsContent) {
        // Null and empty texts stop here, before anything is logged or handed to the engine.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Log.i(TAG, "playTts msgId=" + msgId + " priority=" + priority + " stat=" + statisticsContent);
        // Example: a null priority becomes 1. The voice and decrypt arguments are always passed as
        // null.
        TtsService.getInstance().speak(text, priority != null ? priority : 1, callback, null, null);
    }
}
