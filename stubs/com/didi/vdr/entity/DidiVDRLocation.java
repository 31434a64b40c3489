// Stand-in for the VDR engine's location result (native engine, not served): the fields the provider fills.
package com.didi.vdr.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DidiVDRLocation {
    /** Car attitude yaw/pitch/roll, their confidences and sources. */
    public float[] a = new float[3];
    public float[] ac = new float[3];
    public int[] as = new int[3];
    /** Longitude, latitude, altitude; their sources and accuracies. */
    public double[] pos = new double[3];
    public int[] poss = new int[2];
    public float[] posa = new float[2];
    /** Phone attitude from the gyroscope and its confidences. */
    public float[] phoa = new float[3];
    public float[] phoac = new float[3];
    public float s, sc;
    public int ss;
    public int cs, ps;
    public float csc, psc;
    public long tg, ts, ts_elapsed_realtime;
    public float v;
    public int src;
    public float confidence4Use;
    public float vdr_bearing, vdr_bearing_confidence, vdr_angle_diff;
    public int staticStatus, vdr_recall_state;
    public int slopeStatus;
    public float slopeStatusConfidence, relativeAltitude;
    public float ekfGpsAccuracy;
    public DidiVDRLocation extraVdrPos;

    /** One line: time, source, position, accuracy, bearing and speed. */
    public String getCSV() {
        return ts + "," + src + "," + pos[0] + "," + pos[1] + "," + pos[2] + "," + posa[0] + "," + a[0] + "," + s;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ts", ts);
            json.put("src", src);
            json.put("v", v);
            json.put("pos", new JSONArray().put(pos[0]).put(pos[1]).put(pos[2]));
            json.put("posa", new JSONArray().put(posa[0]).put(posa[1]));
            json.put("a", new JSONArray().put(a[0]).put(a[1]).put(a[2]));
            json.put("s", s);
            json.put("tg", tg);
        } catch (JSONException e) {
            // numbers are always accepted
        }
        return json.toString();
    }
}
