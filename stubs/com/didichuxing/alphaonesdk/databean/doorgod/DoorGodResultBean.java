// Stand-in for the on-device detection SDK (not served): the card/car (door-god) models' answers for one frame.
package com.didichuxing.alphaonesdk.databean.doorgod;

import com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner.DoorGodDetectBean;

public class DoorGodResultBean {
    public DoorGodDetectBean[] detection_result;
    public QualityResult quality_result;
    public ScreenResult screen_result;
    public OutLookResult outLook_result;

    /** Image quality probabilities. */
    public static class QualityResult {
        public float prob_qualityCar;
        public float prob_blurCar;
        public float prob_reflectiveCar;
    }

    /** Screen (re-photographed) model scores. */
    public static class ScreenResult {
        public float license_score;
        public float screen_score;
    }

    /** Car outlook probabilities. */
    public static class OutLookResult {
        public float prob_closedoor;
        public float prob_dark;
    }
}
