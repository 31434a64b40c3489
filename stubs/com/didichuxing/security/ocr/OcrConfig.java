// Stand-in for the OCR SDK (not served): what a bank-card detection step is built with, the running OCR business.
package com.didichuxing.security.ocr;

public class OcrConfig {
    private final OcrBusiness engine;

    public OcrConfig(OcrBusiness engine) {
        this.engine = engine;
    }

    public OcrBusiness getEngine() {
        return engine;
    }

    /** Shows a tip on the OCR page. */
    public void s(String tip, int duration) {
        engine.showTip(tip, duration);
    }
}
