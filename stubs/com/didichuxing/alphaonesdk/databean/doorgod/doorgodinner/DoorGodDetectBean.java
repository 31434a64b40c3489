// Stand-in for the on-device detection SDK (not served): one card/car box, in image pixels, with its class.
package com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner;

public class DoorGodDetectBean {
    public int x1;
    public int y1;
    public int x2;
    public int y2;
    /** Detection confidence, 0..1. */
    public float prob;
    /** Detected class (the algo type it matches), negative when nothing was recognised. */
    public float label;
}
