// Stand-in for the identity-collect SDK (not served): the guide-voice player; this build plays no guide voice.
package core;

public final class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stop() {
    }
}
