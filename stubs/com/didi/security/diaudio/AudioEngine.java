// Stand-in for the audio-verification SDK's engine (not served; no recogniser in this build): holds the stage of the
// verification and the server's steady-capture settings.
package com.didi.security.diaudio;

import com.didi.security.diaudio.model.DiAudioGuideResult;

public class AudioEngine {
    private volatile AUDIO_PROCESS audioProcess = AUDIO_PROCESS.PRE_AUDIO;
    private final DiAudioGuideResult.Steady steadyConfig;

    public AudioEngine(DiAudioGuideResult.Steady steadyConfig) {
        this.steadyConfig = steadyConfig;
    }

    public AUDIO_PROCESS getAudioProcess() {
        return audioProcess;
    }

    public void setAudioProcess(AUDIO_PROCESS process) {
        audioProcess = process;
    }

    public DiAudioGuideResult.Steady getSteadyConfig() {
        return steadyConfig;
    }
}
