// Stand-in for the audio-verification SDK (not served): the face behaviour trace sent with a verification.
package com.didi.security.diaudio.behavior;

import java.util.List;

public class BehaviorTraceData {
    /** The buffered frames, oldest first. */
    public List<String> m3;
    public ConsumeTimeData m5;

    /** Time taken by the whole trace, the mirror step and each action. */
    public static class ConsumeTimeData {
        public String totalConsumeTime;
        public String mirrorsConsumeTime;
        public String actionConsumeTime;
    }
}
