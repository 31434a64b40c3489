/*
 * Creates an API 26 and above AudioFocusRequest builder for the given focus gain type.
 */
package app.audio.util;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestFactory {

    public static AudioFocusRequest.Builder create(int gain) {
        return new AudioFocusRequest.Builder(gain);
    }

}
