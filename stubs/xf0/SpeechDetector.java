// Stand-in for the speech-detect SDK API (not served): a detector takes events in and reports to one listener.
package xf0;

public interface SpeechDetector {
    void sendEvent(String type, String channelId, byte[] array, int offset, int length);

    void setListener(SpeechListener listener);

    void removeListener(SpeechListener listener);
}
