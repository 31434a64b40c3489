/*
 * Turns bank-card detection results into one state value that drives on-screen hints, sounds and a
 * numeric status code in the capture flow. checkDetectResult is the entry point: for a result flag
 * of 0 or 1 it calls updateState, which writes the shared state field. getHint, getStateCode and
 * isStateOk then read that field, so they reflect the last frame that was checked. isBetterQuality
 * ranks results by their quality value, and cropBankcard cuts the first detected box out of the
 * colour bitmap.
 */
package k30;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.BankcardResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner.BankcardDetectBean;
import com.didichuxing.security.ocr.OcrConfig;
import com.didichuxing.security.ocr.PushPacket;
import com.didichuxing.security.ocr.R;

import app.jalnovel.JalnoVelManager;

import app.util3.YuvConverter;

public class BankcardDetector extends PushPacket {

    /**
     * These final ints have constant initialisers, so they count as constants and can serve as
     * case labels in the switch statements below.
     */
    public final int stateOk = 0;
    public final int stateDetected = 1;
    public final int stateNotFound = 2;
    public final int stateAdjust = 3;
    public final int stateTooFar = 4;
    public final int stateTooClose = 5;

    /**
     * An int defaults to 0, which equals stateOk, so isStateOk reports true until updateState has
     * run once.
     */
    public int state;

    public BankcardDetector(OcrConfig cfg) {
        super(cfg);
    }

    @Override
    public boolean isModelSwitchOff() {
        return !host.getEngine().getConfig().algoModelSwitch;
    }

    @Override
    public boolean checkDetectResult(DetectResultBean result, int width, int height, boolean isPortrait) {
        // Returns false after updating state when the flag is 0 or 1; returns true for null input,
        // a null bank-card result or any other flag, and leaves state untouched in those cases.
        if (result == null) return true;
        BankcardResultBean bankcardResultBean = result.bankcardResultBean;
        if (bankcardResultBean == null) return true;
        if (1 == bankcardResultBean.result_flag) {
            updateState(result, width, height);
            return false;
        } else if (0 == bankcardResultBean.result_flag) {
            updateState(result, width, height);
            return false;
        }
        return true;
    }

    @Override
    public String getHint(DetectResultBean detectResultBean, int width, int height) {
        // stateOk and stateDetected break out of the switch and return null, meaning no hint; the
        // too-far and too-close cases play their sound every time a hint is requested.
        switch (state) {
            case stateOk:
                // ok
                break;
            case stateDetected: {
                break;
            }
            case stateNotFound: {
                return JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_please_adjust_bankcard);
            }
            case stateAdjust: {
                return JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_please_adjust_bankcard);
            }
            case stateTooFar: {
                host.getEngine().playSound("safety_god_sound_too_far.mp3");
                return JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_too_far);
            }
            case stateTooClose: {
                host.getEngine().playSound("safety_god_sound_too_close.mp3");
                return JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_too_close);
            }
        }

        return null;
    }

    @Override
    public boolean isStateOk(DetectResultBean bankcardResultBean, int width, int height) {
        return state == stateOk;
    }

    @Override
    public int getStateCode(DetectResultBean detectResultBean, int width, int height) {
        // Codes per state: OK 0, detected or not found 1, too close 2, too far 3, adjust 4; the
        // starting value 1 covers any state not listed.
        int code = 1;
        switch (state) {
            case stateOk:
                code = 0;
                break;
            case stateDetected:
                code = 1;
                break;
            case stateNotFound:
                code = 1;
                break;
            case stateAdjust:
                code = 4;
                break;
            case stateTooFar:
                code = 3;
                break;
            case stateTooClose:
                code = 2;
                break;
        }

        return code;
    }

    @Override
    public boolean isBetterQuality(DetectResultBean newItem, DetectResultBean bestItem) {
        // A null new item returns false. With no best item yet, this returns true.
        if (newItem == null) return false;
        if (bestItem == null) return true;
        // Both results are read without a null check on bankcardResultBean, so each must carry
        // one. A new quality of 0.2 beats a best of 0.3.
        BankcardResultBean newRes = newItem.bankcardResultBean;
        BankcardResultBean bestRes = bestItem.bankcardResultBean;
        // quality 值越小越优
        return newRes.quality < bestRes.quality;
    }

    @Override
    public void playRecognizeSound() {
        host.getEngine().playSound("safety_god_sound_step_recognize.mp3");
    }

    @Override
    public void playUploadSound() {
        host.getEngine().playSound("safety_god_sound_step_upload.mp3");
    }

    @Override
    public void showAdjustHint() {
        host.s(JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_please_adjust_bankcard), 0);
    }

    @Override
    public Bitmap cropBankcard(Bitmap colorBmp, Bitmap grayBmp, DetectResultBean item) {
        // Crops only when a detection array is present, using the corners of its first box;
        // otherwise the colour bitmap comes back as passed in.
        if (item != null && null != item.bankcardResultBean && null != item.bankcardResultBean.detection_result) {
            BankcardDetectBean r = item.bankcardResultBean.detection_result[0];
            colorBmp = YuvConverter.crop(colorBmp, r.x1, r.y1, r.x2, r.y2);
        }

        return colorBmp;
    }

    public final void updateState(DetectResultBean bankcardResultBean, int width, int height) {
        // Setting stateDetected first means a null input or null inner result leaves that state
        // rather than the previous frame's state.
        state = stateDetected; // detected
        if (bankcardResultBean == null) return;
        BankcardResultBean resultBean = bankcardResultBean.bankcardResultBean;
        if (resultBean == null) return;
        if (1 == resultBean.result_flag) {
            // If the first box is null, the frame check is skipped and the card counts as in
            // position, as long as complete is exactly 1.
            BankcardDetectBean bankcardBounds = resultBean.detection_result[0];
            //完整性
            boolean complete = 1F == resultBean.complete;
            //在图像中的位置
            boolean inPos = complete && (bankcardBounds == null || host.getEngine().isInFrame(width, height,
                    bankcardBounds.x1,
                    bankcardBounds.y1,
                    bankcardBounds.x2,
                    bankcardBounds.y2));

            // A card that is incomplete or outside the frame gives stateAdjust.
            if (complete && inPos) {
                float ratio = resultBean.ratio; // 占图比例
                // The ratio is the card's share of the image: below 0.16 is too far, above 0.53 is
                // too close, and 0.16 to 0.53 inclusive is OK; for example 0.30 gives stateOk and
                // 0.60 gives stateTooClose.
                if (ratio < 0.16F) {
                    state = stateTooFar;
                } else if (ratio > 0.53F) {
                    state = stateTooClose;
                } else {
                    state = stateOk;
                }
            } else {
                state = stateAdjust;
            }

        } else if (0 == resultBean.result_flag) {
            // Flag 0 means no card was found; any other flag value keeps stateDetected.
            state = stateNotFound;
        }

    }
}
