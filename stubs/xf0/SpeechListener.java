// Stand-in for the speech-detect SDK API (not served): hears a detector's events.
package xf0;

public interface SpeechListener {
    void onEvent(String type, String channelId, byte[] array, int offset, int length);
}
