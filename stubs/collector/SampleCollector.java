// Stand-in for the track SDK's sample collector (not served): hands samples to the receiver that is set, if any.
package collector;

import tracksample.LocationSample;

public final class SampleCollector {
    /** Told of each sample. */
    public interface Receiver {
        void onSample(LocationSample sample);
    }

    public static volatile Receiver receiver;

    private SampleCollector() {
    }
}
