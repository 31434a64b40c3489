/*
 * Starts voice tasks through SpiDepsApi for audio bytes and records the returned task ids in the
 * AudioStateStore singleton, under buildKey(key, uri) and, for cacheAudio, also under the uri.
 * queueAudio and cacheAudio call queueVoice, while storeAudio calls playVoice and does not record
 * an id of -1. Every event on the shared playCallback first runs releaseAudio, which drops every
 * store entry holding that id and notifies completionListener, before forwarding to
 * playerCallback. removeAudio and cancelLoad stop a task themselves and drop its entries without
 * waiting for a callback.
 */
package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.PlayerApi;
import com.didi.sdk.tools.utils.TextUtil;

public class AppLog {
    public DoubleUtils playerCallback;
    public CompletionListener completionListener;
    /**
     * The same callback object goes to every SpiDepsApi call made by this instance, so each event
     * carries the id that one of those calls returned.
     */
    public final PlayerApi.PlayCallback playCallback = new PlayerApi.PlayCallback() {
        @Override
        public void onError(int i) {
            releaseAudio(i);
            // An error with id 0 still fires completion and releases its task entries but is not
            // forwarded.
            if (playerCallback != null && i != 0) {
                playerCallback.onError(i);
            }
        }

        @Override
        public void onFinish(int i) {
            releaseAudio(i);
            if (playerCallback != null) {
                playerCallback.onFinish(i);
            }
        }

        // Removal is by value, so every key sharing the id goes at once: if cacheAudio mapped keys
        // "x"+uri and "y"+uri to id 7, both entries and the uri entry are removed when 7 ends.
        public final void releaseAudio(int i) {
            AudioStateStore.getInstance().removeTasksByValue(i);
            AudioStateStore.getInstance().removeUriTasksByValue(i);
            if (completionListener != null) {
                completionListener.onComplete();
            }
        }

        @Override
        public void onCancel(int i) {
            releaseAudio(i);
            if (playerCallback != null && i != 0) {
                playerCallback.onCancel(i);
            }
        }

        @Override
        public void onPause(int i) {
            // Pausing also clears the entries, so a later queueAudio with the same key and uri is
            // no longer blocked by hasTask.
            releaseAudio(i);
            if (playerCallback != null) {
                playerCallback.onPause(i);
            }
        }
    };

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * Negative ids are skipped, so a -1 from a failed playVoice never reaches stopVoice.
     */
    public static void release(int taskId) {
        if (taskId >= 0) {
            SpiDepsApi.stopVoice(taskId);
        }
    }

    public void setPlayerCallback(DoubleUtils playerCallback) {
        this.playerCallback = playerCallback;
    }

    public void queueAudio(byte bytes[], String key, String uri, @PlayerApi.Priority int priority, String extInfo) {
        String taskKey = AudioStateStore.getInstance().buildKey(key, uri);
        // Nothing happens for null bytes, an empty combined key, or a key and uri pair that
        // already has a task, so repeated calls do not queue the same audio twice.
        if (!TextUtil.isEmpty(taskKey) && bytes != null && !AudioStateStore.getInstance().hasTask(taskKey)) {
            int taskId = SpiDepsApi.queueVoice(bytes, priority, playCallback, key, extInfo);
            AudioStateStore.getInstance().putTask(taskKey, taskId);
        }
    }

    public void storeAudio(byte bytes[], String key, String uri, @PlayerApi.Priority int priority, String extInfo) {
        String taskKey = AudioStateStore.getInstance().buildKey(key, uri);
        if (!TextUtil.isEmpty(taskKey) && bytes != null && !AudioStateStore.getInstance().hasTask(taskKey)) {
            int taskId = SpiDepsApi.playVoice(bytes, priority, playCallback, key, extInfo);
            // A -1 result is not recorded, so a later call with the same key and uri can try
            // again.
            if (taskId != -1) {
                AudioStateStore.getInstance().putTask(taskKey, taskId);
            }
        }
    }

    public void cacheAudio(String key, byte[] bytes, String uri, @PlayerApi.Priority int priority, String extInfo) {
        // When the uri already has a task, no new playback starts and the key is only pointed at
        // that existing id; this branch does not check hasTask, so an existing entry for the key
        // is overwritten.
        if (bytes != null && !TextUtil.isEmpty(uri)) {
            String uriAudioTaskKey = AudioStateStore.getInstance().normalizeUri(uri);
            if (AudioStateStore.getInstance().hasUriTask(uriAudioTaskKey)) {
                int taskId = AudioStateStore.getInstance().getUriTaskId(uriAudioTaskKey);
                String taskKey = AudioStateStore.getInstance().buildKey(key, uri);
                AudioStateStore.getInstance().putTask(taskKey, taskId);
            } else {
                int taskId = SpiDepsApi.queueVoice(bytes, priority, playCallback, key, extInfo);
                AudioStateStore.getInstance().putUriTask(uriAudioTaskKey, taskId);
                String taskKey = AudioStateStore.getInstance().buildKey(key, uri);
                AudioStateStore.getInstance().putTask(taskKey, taskId);
            }
        }
    }

    /**
     * Stops the uri's task and removes only the uri entry; key entries holding the same id stay
     * until a callback or removeAudio clears them.
     */
    public void cancelLoad(String uri) {
        String uriAudioTaskKey = AudioStateStore.getInstance().normalizeUri(uri);
        if (TextUtil.isEmpty(uriAudioTaskKey) || !AudioStateStore.getInstance().hasUriTask(uriAudioTaskKey)) {
            return;
        }
        int taskId = AudioStateStore.getInstance().getUriTaskId(uriAudioTaskKey);
        if (taskId >= 0) {
            SpiDepsApi.stopVoice(taskId);
        }
        AudioStateStore.getInstance().removeUriTask(uriAudioTaskKey);
    }

    public void removeAudio(String key, String uri) {
        String taskKey = AudioStateStore.getInstance().buildKey(key, uri);
        if (TextUtil.isEmpty(taskKey) || !AudioStateStore.getInstance().hasTask(taskKey)) {
            return;
        }
        int taskId = AudioStateStore.getInstance().getTaskId(taskKey);
        if (taskId >= 0) {
            SpiDepsApi.stopVoice(taskId);
        }
        AudioStateStore.getInstance().removeTask(taskKey);
        // Also clears the uri entry, so it stops pointing at the id just stopped; cancelLoad
        // returns early when the uri has none.
        cancelLoad(uri);
    }
}
