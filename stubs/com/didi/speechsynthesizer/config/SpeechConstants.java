// Stand-in for the speech synthesizer SDK (not served): names of its model assets.
package com.didi.speechsynthesizer.config;

public final class SpeechConstants {
    public static final String TTS_SPEECH_MODLE = "tts/speech_chn_didi.dat";
    public static final String TTS_TEXT_MODLE = "tts/text_hts_didi.dat";
    /** The synthesizer setting that holds the speech model. */
    public static final String TTS_SPEECH_PATH = "/tts/speech_chn_didi";

    private SpeechConstants() {
    }
}
