// Stand-in for the audio-verification SDK (not served): the stage of an audio verification.
package com.didi.security.diaudio;

public enum AUDIO_PROCESS {
    /** Before the reading starts: the face is only checked. */
    PRE_AUDIO,
    /** While the user reads aloud. */
    AUDIO,
    /** After the reading. */
    AFT_AUDIO
}
