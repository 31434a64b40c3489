// Stand-in for the audio capture SDK API (not served): the frame processor and listener contracts.
package capture;

/** Audio capture contracts: a processor takes written audio and hands read frames to listeners. */
public interface AudioCapture {

    interface FrameListener {
        void onFrame(byte[] data, int size);
    }

    interface FrameProcessor {
        void writeAudio(byte[] data, int size);

        void addListener(FrameListener listener);

        void removeListener(FrameListener listener);
    }
}
