// Stand-in for the bank-card OCR engine's detection box (not served): label, confidence and box corners.
package com.didi.aoe.bankocr.model.pojo;

public class DetectInfo {
    private final int label;
    private final float conf;
    private final float xmin;
    private final float ymin;
    private final float xmax;
    private final float ymax;

    public DetectInfo(int label, float conf, float xmin, float ymin, float xmax, float ymax) {
        this.label = label;
        this.conf = conf;
        this.xmin = xmin;
        this.ymin = ymin;
        this.xmax = xmax;
        this.ymax = ymax;
    }

    public int getLabel() {
        return label;
    }

    public float getConf() {
        return conf;
    }

    public float getXmin() {
        return xmin;
    }

    public float getYmin() {
        return ymin;
    }

    public float getXmax() {
        return xmax;
    }

    public float getYmax() {
        return ymax;
    }

    /** A box is usable when it has a positive width and height. */
    public boolean sizeVaild() {
        return xmax > xmin && ymax > ymin;
    }
}
