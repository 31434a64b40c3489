// Stand-in for the OCR SDK's collect business (not served): the engine is not in this build.
package com.didichuxing.security.ocr;

import android.util.Log;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BaseBusiness;
import com.didi.safety.onesdk.business.model.GuideResponseResult;

import ocrpreload.OcrPreloadCallback;

public class OcrBusiness extends BaseBusiness {
    /** The card being collected; its fields steer the detection strategies. */
    public GuideResponseResult.Card card;
    /** The tip the page shows now. */
    public String tip;

    public OcrBusiness(OneSdkParam param) {
        super(param);
    }

    /** No OCR model ships in this build, so there is nothing to preload and nothing to report. */
    public static void preload(OcrPreloadCallback callback) {
    }

    public GuideResponseResult.Card getConfig() {
        return card;
    }

    public void showTip(String tip, int duration) {
        this.tip = tip;
    }

    /** This build ships no guide sounds: the request is logged. */
    public void playSound(String name) {
        Log.d("OcrBusiness", "sound " + name);
    }

    /** True when the box lies wholly inside the width x height frame. */
    public boolean isInDetectRect(int width, int height, int x1, int y1, int x2, int y2) {
        return 0 <= x1 && x1 < x2 && x2 <= width && 0 <= y1 && y1 < y2 && y2 <= height;
    }

    public boolean isInFrame(int width, int height, int x1, int y1, int x2, int y2) {
        return isInDetectRect(width, height, x1, y1, x2, y2);
    }

    /** Share of the frame that the box covers, 0..1. */
    public float getSizeScore(int width, int height, int x1, int y1, int x2, int y2) {
        if (width <= 0 || height <= 0) {
            return 0f;
        }
        return (float) (x2 - x1) * (y2 - y1) / ((float) width * height);
    }
}
