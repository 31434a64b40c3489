// Stand-in for the audio codec SDK (not served): the 16 kHz PCM feed between a shared audio source and its readers.
package yf;

public final class AudioCodecApi {

    private AudioCodecApi() {
    }

    /** Reads 16 kHz mono 16-bit PCM from a shared source. */
    public interface Pcm16kCallback {
        void onPcm16kFeed(byte[] buffer, int length);

        void setPcm16kProvider(Pcm16kProvider provider);
    }

    /** A shared source of 16 kHz PCM. */
    public interface Pcm16kProvider {
    }
}
