// Stand-in for the audio-verification SDK (not served): the guide settings the server gives ("1" means on).
package com.didi.security.diaudio.model;

public class DiAudioGuideResult {

    /** What the face tracer collects while the user reads. */
    public static class Steady {
        public String isFaceBehaviorData;
        public String isFaceKeyPointsData;
        public String isFaceActionData;
        public String isFaceBufferData;
        public String isFaceKeyPointsInterval;
        public String isFaceKeyBufferInterval;
    }

    /** How the reading is recorded. */
    public static class Recording {
        /** Seconds to record. */
        public int recordingDuration;
        /** Milliseconds between two volume samples. */
        public long recordingVolumeCheckInterval;
    }
}
