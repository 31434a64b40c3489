/*
 * Sends speech-synthesis tracking events to Omega only while the Apollo toggle read in isEnabled
 * allows it, and logs each sent event at debug level.
 */
package speech;

import com.didi.speechsynthesizer.data.OmegaEventData;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

/**
 * Omega Tracker
 */
public class OmegaTracker {

    public static void trackEvent(OmegaEventData speechEvent) {
        // Null events are skipped silently, as is everything when the toggle is off.
        if (!isEnabled() || speechEvent == null) {
            return;
        }

        // A prebuilt Event takes precedence, and otherwise the event is sent from its id, label
        // and attributes.
        Event omegaEvent = speechEvent.getEvent();
        if (omegaEvent != null) {
            Omega.trackEvent(omegaEvent);
        } else {
            Omega.trackEvent(speechEvent.getEventId(), speechEvent.getLabel(), speechEvent.getAttributes());
        }

        SpeechLogger.logD("omega", "------ omegaEvent =  " + speechEvent.toString());
    }

    public static void trackEvent(String eventId) {
        if (!isEnabled()) {
            return;
        }
        Omega.trackEvent(eventId);
        SpeechLogger.logD("omega", "------ eventId =  " + eventId);
    }

    /**
     * 语音合成打点实验开关
     */
    public static boolean isEnabled() {
        // The toggle is queried on every tracking call and not cached here.
        return Apollo.getToggle("Android_tts_omega_share_toggle").allow();
    }
}
