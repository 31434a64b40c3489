// Stand-in for the OCR SDK (not served): the base of a detection strategy; each hook answers "nothing special" until a strategy overrides it.
package com.didichuxing.security.ocr;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public abstract class PushPacket {
    /** Set by strategies built on a bank-card step. */
    protected OcrConfig host;
    /** Set by strategies built on the OCR page. */
    protected DetectCallback callback;

    protected PushPacket(OcrConfig host) {
        this.host = host;
    }

    protected PushPacket(DetectCallback callback) {
        this.callback = callback;
    }

    /** False when the frame was analysed, true when it lacks the data to do so. */
    public boolean checkDetectResult(DetectResultBean result, int width, int height, boolean isPortrait) {
        return true;
    }

    public boolean processDetectResult(DetectResultBean result, int width, int height, boolean strict) {
        return true;
    }

    public boolean isModelSwitchOff() {
        return false;
    }

    public boolean isAlgoModelDisabled() {
        return false;
    }

    public String getHint(DetectResultBean result, int width, int height) {
        return null;
    }

    public String getTipMessage(DetectResultBean result, int width, int height) {
        return null;
    }

    public boolean isStateOk(DetectResultBean result, int width, int height) {
        return false;
    }

    public boolean isDetectOk(DetectResultBean result, int width, int height) {
        return false;
    }

    public int getStateCode(DetectResultBean result, int width, int height) {
        return 0;
    }

    public int getLogCode(DetectResultBean result, int width, int height) {
        return 0;
    }

    public boolean isBetterQuality(DetectResultBean newItem, DetectResultBean bestItem) {
        return false;
    }

    public boolean isWorseThan(DetectResultBean current, DetectResultBean previous) {
        return false;
    }

    public Bitmap cropBankcard(Bitmap colorBmp, Bitmap grayBmp, DetectResultBean item) {
        return colorBmp;
    }

    public Bitmap cropResultBitmap(Bitmap fullBitmap, Bitmap cardBitmap, DetectResultBean result) {
        return cardBitmap;
    }

    public void playRecognizeSound() {
    }

    public void playUploadSound() {
    }

    public void showAdjustHint() {
    }

    public void onDetectStart() {
    }

    public void onRecognizeStart() {
    }

    /** Whether the frame goes on to the next step (true while a window is being filled). */
    public boolean collectFrame(boolean qualityOk, DetectResultBean result, byte[] data) {
        return qualityOk;
    }

    public DetectCallback.FrameCandidate[] selectScreenFrames(DetectCallback.FrameCandidate[] last,
                                                             DetectResultBean result, byte[] data) {
        return last;
    }

    public boolean isScreenModelEnabled(int index) {
        return false;
    }

    public int getStrategyType() {
        return 0;
    }

    public float getMaxLicenseScore() {
        return 0f;
    }

    public int getFailCount() {
        return 0;
    }

    public int getReflectCount() {
        return 0;
    }

    public int getBlurCount() {
        return 0;
    }

    public String getFailMessage() {
        return null;
    }
}
