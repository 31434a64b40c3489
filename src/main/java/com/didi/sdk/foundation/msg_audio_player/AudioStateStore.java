/*
 * Holds two maps from string keys to voice task ids: taskIds keyed by buildKey(key, uri), and
 * uriTaskIds keyed by normalizeUri(uri), which returns the uri unchanged. Several keys may share
 * one id, so removal by value first collects matching keys into a reused scratch list and then
 * removes them, which avoids changing a map while iterating it. releaseFinishedTasks stops and
 * drops every key task whose id is not held by any uri entry. Nothing here is locked, and
 * getInstance creates the instance lazily without synchronization.
 */
package com.didi.sdk.foundation.msg_audio_player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 音频播放任务状态管理器
 * 统一管理：
 * - 播放任务状态：按 key 记录音频播放任务 ID
 * - URI 任务状态：按音频 URI 记录播放任务 ID，支持复用和释放
 */
public final class AudioStateStore {
    
    public static AudioStateStore instance;
    
    // ===== 播放音频任务状态 =====
    public final HashMap<String, Integer> taskIds = new HashMap<>();
    /**
     * A scratch list shared by removeTasksByValue and releaseFinishedTasks; each clears it before
     * use.
     */
    public final ArrayList<String> keysToRemove = new ArrayList<>();
    
    // ===== URI任务（播放任务ID）=====
    public final HashMap<String, Integer> uriTaskIds = new HashMap<>();
    public final ArrayList<String> uriKeysToRemove = new ArrayList<>();
    
    public static AudioStateStore getInstance() {
        if (instance == null) {
            instance = new AudioStateStore();
        }
        return instance;
    }
    
    // ==================== 播放音频状态管理 ====================
    
    public boolean hasTask(String key) {
        return taskIds.get(key) != null;
    }
    
    public void putTask(String key, int taskId) {
        taskIds.put(key, taskId);
    }

    public int getTaskId(String buildKey) {
        // Unboxes the stored Integer, so call it only after hasTask returned true for the same
        // key.
        return taskIds.get(buildKey);
    }

    public void removeTask(String key) {
        taskIds.remove(key);
    }

    public void removeTasksByValue(int taskId) {
        Iterator<Map.Entry<String, Integer>> iterator = taskIds.entrySet().iterator();
        keysToRemove.clear();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> data = iterator.next();
            // The Integer is unboxed, so this compares values rather than object identity.
            if (data.getValue() == taskId) {
                final String key = data.getKey();
                keysToRemove.add(key);
            }
        }
        for (String key : keysToRemove) {
            taskIds.remove(key);
        }
    }

    public void clearAll() {
        taskIds.clear();
        uriTaskIds.clear();
        uriKeysToRemove.clear();
        keysToRemove.clear();
    }
    
    /**
     * Example: with taskIds {a→3, b→5} and uriTaskIds {u→5}, id 3 is stopped through
     * AppLog.release and "a" is removed, while "b" stays.
     */
    public void releaseFinishedTasks() {
        Iterator<Map.Entry<String, Integer>> iterator = taskIds.entrySet().iterator();
        keysToRemove.clear();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> data = iterator.next();
            final int taskId = data.getValue();
            if (!uriTaskIds.containsValue(taskId)) {
                AppLog.release(taskId);
                final String key = data.getKey();
                keysToRemove.add(key);
            }
        }
        for (String key : keysToRemove) {
            taskIds.remove(key);
        }
    }
    
    public String buildKey(String containerId, String messageId) {
        // Plain concatenation, so ("ab", "c") and ("a", "bc") both give the key "abc".
        return containerId + messageId;
    }
    
    public boolean hasUriTask(String uriAudioTaskKey) {
        return uriTaskIds.get(uriAudioTaskKey) != null;
    }

    public int getUriTaskId(String uriAudioTaskKey) {
        return uriTaskIds.get(uriAudioTaskKey);
    }
    
    public void putUriTask(String uri, int taskId) {
        uriTaskIds.put(uri, taskId);
    }

    public void removeUriTask(String uriAudioTaskKey) {
        uriTaskIds.remove(uriAudioTaskKey);
    }

    public void removeUriTasksByValue(int taskId) {
        Iterator<Map.Entry<String, Integer>> iterator = uriTaskIds.entrySet().iterator();
        uriKeysToRemove.clear();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> data = iterator.next();
            if (data.getValue() == taskId) {
                final String key = data.getKey();
                uriKeysToRemove.add(key);
            }
        }
        for (String key : uriKeysToRemove) {
            uriTaskIds.remove(key);
        }
    }

    public String normalizeUri(String uri) {
        // Returns the uri unchanged, so uri entries are keyed by the raw string.
        return uri;
    }
}
