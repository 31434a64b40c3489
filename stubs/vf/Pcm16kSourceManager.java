// Stand-in for the audio codec SDK's shared PCM source (not served): no shared 16 kHz source runs in this build (the
// wake-word recorder is not rebuilt), so it is never available and readers record for themselves.
package vf;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import yf.AudioCodecApi;

public final class Pcm16kSourceManager {
    private static final Pcm16kSourceManager INSTANCE = new Pcm16kSourceManager();

    private final List<AudioCodecApi.Pcm16kCallback> callbacks = new CopyOnWriteArrayList<>();

    private Pcm16kSourceManager() {
    }

    public static Pcm16kSourceManager getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return false;
    }

    public void addCallback(AudioCodecApi.Pcm16kCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(AudioCodecApi.Pcm16kCallback callback) {
        callbacks.remove(callback);
    }
}
