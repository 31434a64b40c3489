// Stand-in for the on-device detection SDK (not served): the face model's answer for one frame.
package com.didichuxing.alphaonesdk.databean;

public class DiFaceResultBean {
    /** 0 a usable face, -1 none, other values the face's problem. */
    public int face_flag;
    public double quality_score;
}
