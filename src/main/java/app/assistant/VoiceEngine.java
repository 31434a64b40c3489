/*
 * A process-wide singleton that passes a listen request to whichever voice view presenter
 * VoiceManager currently holds.
 */
package app.assistant;

import android.content.Context;

import com.didi.map.sdk.assistant.business.VoiceManager;

import app.voice.ui.DidiVoiceViewPresenter;

/**
 * The assistant's listening switch. The recogniser itself is the speech host; here listening
 * starts on the voice view that is current.
 */
public class VoiceEngine {
    /**
     * Created eagerly when the class loads; the context given to getInstance plays no part.
     */
    private static final VoiceEngine INSTANCE = new VoiceEngine();

    /** One engine for the process, whatever context asks. */
    public static VoiceEngine getInstance(Context context) {
        return INSTANCE;
    }

    /** Shows the current voice view as listening; without one nothing listens. */
    public void startListening() {
        // Looked up on every call rather than cached, so a newly shown voice view is picked up.
        DidiVoiceViewPresenter presenter = VoiceManager.getInstance().getCurrentPresenter();
        if (presenter != null) {
            presenter.startListening();
        }
    }
}
