/*
 * Turns each frame's detection-model output into a status code, tips, sounds and log codes for a
 * capture flow, and chooses which frames to keep. processDetectResult checks that detection,
 * quality and screen results are all present, then classifyResult runs an ordered chain of checks
 * (label, door and darkness, confidence, placement rectangle, blur, reflection, size) that sets
 * resultCode and bumps one of three counters. isDetectOk, getTipMessage and getLogCode all read
 * that shared resultCode, so they describe the last classified frame and must be called after
 * classification. collectFrame groups good-quality frames in threes and reports the best by
 * quality score, while selectScreenFrames keeps the two highest screen-scored frames that pass a
 * license score threshold. The configured algoType chooses car, taxi or card behaviour throughout.
 */
package strategy;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.doorgod.DoorGodResultBean;
import com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner.DoorGodDetectBean;
import com.didichuxing.security.ocr.DetectCallback;
import com.didichuxing.security.ocr.R;
import com.didichuxing.security.ocr.PushPacket;

import app.jalnovel.JalnoVelManager;

import app.util3.YuvConverter;

public class DoorGodDetectStrategy extends PushPacket{

    /**
     * Status values written to resultCode by classifyResult; resultOk is the only one isDetectOk
     * accepts, and resultOk and resultNotDetected share log code 10.
     */
    public final int resultNotDetected=0;
    public final int resultOk=1;
    public final int resultWrongLabel=2;
    public final int resultNotInRect=3;
    public final int resultTooFar=4;
    public final int resultTooClose=5;
    public final int resultBlurry=6;
    public final int resultReflective=7;
    public final int resultTooDark=8;
    public final int resultNoDoor=9;
    /**
     * reflectCount and blurCount count frames rejected for reflection and blur; with failCount
     * they are reset in onRecognizeStart and compared in getFailMessage.
     */
    public int reflectCount;
    public int blurCount;
    /**
     * Counts rejections for a negative or wrong label, a closed door, darkness, low confidence, a
     * box outside the rectangle, and too far or too close; a frame with a null or empty detection
     * array is not counted.
     */
    public int failCount;
    /**
     * Size score of the last frame that reached the size check; frames rejected earlier in
     * classifyResult leave it unchanged.
     */
    public float lastScore;
    /**
     * Highest license_score seen since onDetectStart, including frames that then fail the
     * screenLicenseScore threshold.
     */
    public float maxLicenseScore;
    /**
     * Outcome of the last classifyResult call; processDetectResult leaves it untouched for an
     * incomplete result, so it can still hold an earlier frame's code.
     */
    public int resultCode;
    /**
     * previousResult is the oldest and pendingResult the middle frame of collectFrame's
     * three-frame window; each bytes field travels with its result and all four are cleared
     * together.
     */
    public DetectResultBean previousResult;
    public DetectResultBean pendingResult;
    public byte[] previousBytes,pendingBytes;

    public DoorGodDetectStrategy(DetectCallback host) {
        super(host);
    }

    /**
     * Crops the full bitmap to the first detection box by its x1, y1, x2, y2 corners; when the
     * result, its door-god bean or its detection array is null, the card bitmap is returned as
     * given.
     */
    @Override
    public Bitmap cropResultBitmap(Bitmap fullBitmap, Bitmap cardBitmap, DetectResultBean originResult) {
        if(null!=originResult && null != originResult.doorGodResultBean && null != originResult.doorGodResultBean.detection_result){
            DoorGodDetectBean bean=originResult.doorGodResultBean.detection_result[0];
            return YuvConverter.cropBitmap(fullBitmap,bean.x1,bean.y1,bean.x2,bean.y2);
        }else{
            return cardBitmap;
        }
    }

    @Override
    public int getFailCount() {
        return failCount;
    }

    @Override
    public int getReflectCount() {
        return reflectCount;
    }

    @Override
    public int getBlurCount() {
        return blurCount;
    }

    /**
     * Enabled only for index values below 2, and only while screenModelSwitch is on in the
     * configuration.
     */
    @Override
    public boolean isScreenModelEnabled(int index) {
        return 2>index && callback.getBusiness().getConfig().screenModelSwitch;
    }

    /**
     * Ignores its arguments and reports whether the last classified frame ended as resultOk.
     */
    @Override
    public boolean isDetectOk(DetectResultBean originResult, int width, int height) {
        boolean result=resultOk==resultCode;
        return result;
    }

    @Override
    public boolean isAlgoModelDisabled() {
        return !callback.getBusiness().getConfig().algoModelSwitch;
    }

    @Override
    public int getStrategyType() {
        return 1;
    }

    @Override
    public float getMaxLicenseScore() {
        return maxLicenseScore;
    }

    /**
     * Only frames with raw data and a screen result are considered; each one first raises
     * maxLicenseScore if higher, even when it then fails the threshold and the list is returned as
     * it was.
     */
    @Override
    public com.didichuxing.security.ocr.DetectCallback.FrameCandidate[] selectScreenFrames(com.didichuxing.security.ocr.DetectCallback.FrameCandidate[] lastResultList,
                                                                                     DetectResultBean originResult, byte[] originData) {
        if(null!=originData && null != originResult && null != originResult.doorGodResultBean && null != originResult.doorGodResultBean.screen_result){
            float score=originResult.doorGodResultBean.screen_result.license_score;
            if(score>maxLicenseScore){
                maxLicenseScore=score;
            }
            if(score<callback.getBusiness().getConfig().screenLicenseScore){
                return lastResultList;
            }
            // 按 screen_score 保留最好的两帧
            if(null==lastResultList){
                // A fresh two-slot array holds the frame in slot 0 with slot 1 empty.
                lastResultList=new com.didichuxing.security.ocr.DetectCallback.FrameCandidate[]{
                        new com.didichuxing.security.ocr.DetectCallback.FrameCandidate(originResult,originData),
                        null
                };
            }else if(null == lastResultList[0]){
                lastResultList[0]=new com.didichuxing.security.ocr.DetectCallback.FrameCandidate(originResult,originData);
            }else if(originResult.doorGodResultBean.screen_result.screen_score>=lastResultList[0].result.doorGodResultBean.screen_result.screen_score){
                lastResultList[1]=lastResultList[0];
                lastResultList[0]=new com.didichuxing.security.ocr.DetectCallback.FrameCandidate(originResult,originData);
            }else if(null == lastResultList[1]){
                lastResultList[1]=new com.didichuxing.security.ocr.DetectCallback.FrameCandidate(originResult,originData);
            }else if(originResult.doorGodResultBean.screen_result.screen_score>lastResultList[1].result.doorGodResultBean.screen_result.screen_score){
                lastResultList[1]=new com.didichuxing.security.ocr.DetectCallback.FrameCandidate(originResult,originData);
            }
        }
        return lastResultList;
    }

    @Override
    public void onDetectStart() {
        // Resets the license maximum for a new run, then shows a start tip by algo family: car
        // types get only a tip, taxi and all other types also get a sound, and the fallback tip
        // puts the configured cardImgDesc between two localized strings.
        maxLicenseScore=0;
        if(isCarAlgo()){
            callback.getBusiness().showTip(JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_please_place_car_in_detect_rect), 0);
        }else if(isTaxiAlgo()){
            callback.getBusiness().showTip(JalnoVelManager.getLocalizedString(R.string.safety_god_taxi_capture_require), 0);
            callback.getBusiness().playSound("safe_god_sound_collectpg_focus.mp3");
        }else{
            callback.getBusiness().showTip(JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_ocr_detect_please)+ callback.getBusiness().getConfig().cardImgDesc+
                    JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_ocr_detect_tip), 0);
            callback.getBusiness().playSound("safety_god_sound_pos_not_centered.mp3");
        }
    }

    @Override
    public boolean collectFrame(boolean qualityOk, DetectResultBean originResult, byte[] originData) {
        // A frame that fails quality clears the whole window. The first good frame goes to pending
        // and the second moves pending to previous, both returning true; the third is compared
        // with the other two, then the window is emptied and false returned, so the next good
        // frame starts a new group.
        if(qualityOk){
            if(null==pendingResult){
                pendingResult=originResult;
                pendingBytes=originData;
                return true;
            }
            if(null==previousResult){
                previousResult=pendingResult;
                previousBytes=pendingBytes;
                pendingResult=originResult;
                pendingBytes=originData;
                return true;

            }
            // originResult is the newest, pendingResult the middle and previousResult the oldest
            // frame. isWorseThan is strict, so a frame is reported only when it beats both others:
            // qualities 0.7, 0.9, 0.8 from oldest to newest report the middle frame, while 0.9,
            // 0.9, 0.5 report nothing. When the newest frame is best, onBestFrame is not called
            // for this window.
            if(isWorseThan(originResult,pendingResult) && isWorseThan(previousResult,pendingResult)){
                // 中间一帧质量优于前后两帧，则使用中间一帧
                callback.onBestFrame(pendingResult,pendingBytes);
            }else if(isWorseThan(originResult,previousResult) && isWorseThan(pendingResult,previousResult)){
                // 最早一帧优于其余两帧，则使用最早一帧
                callback.onBestFrame(previousResult,previousBytes);
            }
            previousResult=null;
            pendingResult=null;
            previousBytes=null;
            pendingBytes=null;
            return false;
        }else{
            previousResult=null;
            pendingResult=null;
            previousBytes=null;
            pendingBytes=null;
            return false;
        }
    }

    /**
     * 将检测结果映射为日志码
     */
    @Override
    public int getLogCode(DetectResultBean originResult, int width, int height) {
        int result;
        // Codes do not follow resultCode order, for example too close maps to 2 and too far to 3;
        // resultOk and resultNotDetected both fall to the default.
        switch (resultCode){
            case resultWrongLabel:
                result=1;
                break;
            case resultNotInRect:
                result=5;
                break;
            case resultTooFar:
                result=3;
                break;
            case resultTooClose:
                result=2;
                break;
            case resultBlurry:
                result=8;
                break;
            case resultReflective:
                result=9;
                break;
            case resultTooDark:
                result=12;
                break;
            case resultNoDoor:
                result=11;
                break;
            default:
                result=10;
        }
        return result;
    }

    @Override
    public void playUploadSound() {
        int algoType=callback.getBusiness().getConfig().algoType;
        // Types 8 and 88 each get their own sound and are checked before the taxi types; all other
        // types use the default upload sound.
        if(8==algoType){
            callback.getBusiness().playSound("safety_god_sound_step_upload_c1.mp3");
        }else if(88==algoType){
            callback.getBusiness().playSound("safety_god_sound_step_upload_c2.mp3");
        }else if(isTaxiAlgo()){
            callback.getBusiness().playSound("safe_god_sound_uploadpg.mp3");
        }else{
            callback.getBusiness().playSound("safety_god_sound_step_upload.mp3");
        }
    }

    @Override
    public void onRecognizeStart() {
        // Starts a recognition phase with all three counters at zero, so getFailMessage reflects
        // only frames from this phase.
        reflectCount=blurCount=failCount=0;
        callback.getBusiness().playSound("safety_god_sound_step_recognize.mp3");
    }

    @Override
    public String getTipMessage(DetectResultBean originResult, int width, int height) {
        String message=null;
        // Besides picking text, most cases play a matching sound, so each call has an audible side
        // effect; resultOk matches no case and the method returns null.
        if(resultNotDetected != resultCode){
            switch (resultCode){
                case resultWrongLabel:
                    // Wrong-label sounds play only for algoType 3 or 5; other types get the
                    // message alone.
                    if(3==callback.getBusiness().getConfig().algoType){
                        callback.getBusiness().playSound("safety_god_sound_wrong_label_x1.mp3");
                    }else if(5==callback.getBusiness().getConfig().algoType){
                        callback.getBusiness().playSound("safety_god_sound_wrong_label_x2.mp3");
                    }
                    message= isCarAlgo()?
                            JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_detection_error_msg_car):
                            JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_detection_wrong_card);

                    break;
                case resultNotInRect:
                    message= isCarAlgo()?
                            JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_confirm_car_in_detect_rect):
                            JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_please_adjust_card);

                    break;
                case resultTooFar:
                    callback.getBusiness().playSound("safety_god_sound_too_far.mp3");
                    message= JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_too_far);

                    break;
                case resultTooClose:
                    callback.getBusiness().playSound("safety_god_sound_too_close.mp3");
                    message= JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_too_close);

                    break;
                case resultBlurry:
                    callback.getBusiness().playSound("safety_god_sound_no_good_quality_b.mp3");
                    message= JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_image_too_blur);

                    break;
                case resultReflective:
                    callback.getBusiness().playSound("safety_god_sound_no_good_quality_r.mp3");
                    message= JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_image_reflect_light);

                    break;
                case resultTooDark:
                    callback.getBusiness().playSound("safety_god_sound_no_good_quality_c1_toodark.mp3");
                    message= JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_please_place_in_bright);

                    break;
                case resultNoDoor:
                    callback.getBusiness().playSound("safety_god_sound_no_good_quality_c1_nocarnodoor.mp3");
                    message= JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_please_opendoor);

                    break;
            }
        }else{
            // When nothing was detected the generic placement prompt is returned without a sound.
            message= isCarAlgo()?
                    JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_please_place_car_in_detect_rect):
                    JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_please_adjust_card);
        }
        return message;
    }

    @Override
    public String getFailMessage() {
        String message;
        if(isCarAlgo()){
            message= JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_car_fail_dialog_msg);
        }else{
            // Ties favour blur: blur 2, reflect 2, fail 1 gives the blur message. Reflection needs
            // strictly more than blur and at least as many as failures, as in blur 1, reflect 3,
            // fail 3; otherwise the not-match message is used.
            if(blurCount>=reflectCount && blurCount >= failCount){
                message= JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_message_blur);
            }else if(reflectCount>blurCount && reflectCount>=failCount){
                message= JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_message_reflect);
            }else{
                message= JalnoVelManager.getLocalizedString(R.string.safety_jalnovel_message_not_match);
            }
        }
        return message;
    }

    /**
     * 检查是否视为未检测到目标
     * @param strict    严格判定
     * @return          是否未检测到
     */
    public final boolean isNotDetected(DoorGodResultBean result,boolean strict){
        // Reads the first detection and, in strict card mode, the quality result without null
        // checks, so the caller must pass a result with both present, as processDetectResult
        // ensures.
        float conf=result.detection_result[0].prob;
        // Confidence at or below 0.2 always counts as not detected. Between that and dectConf,
        // non-strict mode rejects the frame, while strict mode rejects it only for card types
        // whose prob_qualityCar exceeds 0.99. With dectConf 0.5 and confidence 0.3, a strict card
        // frame with quality 0.995 is rejected but one with 0.9 passes.
        if(conf <= 0.2){
            return true;
        }else if(conf < callback.getBusiness().getConfig().dectConf){
            if(strict){
                if(isCardAlgo()){
                    return result.quality_result.prob_qualityCar>0.99;
                }else{
                    return false;
                }
            }else{
                return true;
            }
        }else{
            return false;
        }
    }

    /**
     * 检查模糊
     * @param result    算法结果
     * @return          是否模糊
     */
    public final boolean isBlurred(DoorGodResultBean result){
        // Only card types are checked; other types and results without quality data never count as
        // blurred.
        if(null==result.quality_result){
            return false;
        }
        boolean isBlurred=false;
        if(isCardAlgo()){
            // Blurred when blur probability exceeds blurThreshold, or when overall quality is
            // below 0.05 and blur outweighs reflection. With threshold 0.6, quality 0.03, blur 0.4
            // and reflection 0.2, the second clause makes the frame blurred.
            isBlurred=result.quality_result.prob_blurCar> callback.getBusiness().getConfig().blurThreshold || (result.quality_result.prob_qualityCar<0.05 && result.quality_result.prob_blurCar>result.quality_result.prob_reflectiveCar);
        }
        return isBlurred;
    }

    /**
     * 检查反光
     * @param result    算法结果
     * @return          是否反光
     */
    public final boolean isReflective(DoorGodResultBean result){
        if(null==result.quality_result){
            return false;
        }
        boolean isReflective=false;
        if(isCardAlgo()){
            // Mirrors isBlurred with reflectiveScore as the threshold; classifyResult tests blur
            // first, so a frame meeting both is classified as blurry.
            isReflective=result.quality_result.prob_reflectiveCar> callback.getBusiness().getConfig().reflectiveScore || (result.quality_result.prob_qualityCar<0.05 && result.quality_result.prob_reflectiveCar>result.quality_result.prob_blurCar);
        }
        return isReflective;
    }

    /**
     * The car, card and taxi type sets do not overlap, so at most one of these three checks is
     * true for a given algoType, and some types match none.
     */
    public final boolean isCarAlgo(){
        int algoType=callback.getBusiness().getConfig().algoType;
        return 8== algoType || 88 == algoType;
    }

    public final boolean isCardAlgo(){
        int algoType=callback.getBusiness().getConfig().algoType;
        return 6 == algoType || 7 == algoType ||1== algoType || 2== algoType || 3== algoType || 4== algoType;
    }

    public final boolean isTaxiAlgo(){
        int algoType=callback.getBusiness().getConfig().algoType;
        return 11 == algoType || 10 == algoType;
    }

    /**
     * 分析算法结果
     * @param originResult  算法结果
     * @param width         图像尺寸
     * @param height        图像尺寸
     * @param strict        严格判定
     */
    public final void classifyResult(DetectResultBean originResult, int width, int height, boolean strict){
        // The first matching check decides resultCode, so a frame both outside the rectangle and
        // blurry counts as a failure rather than a blur. A null or empty detection array sets
        // resultNotDetected without touching any counter.
        if(null!= originResult && null != originResult.doorGodResultBean
                && null != originResult.doorGodResultBean.detection_result
                && originResult.doorGodResultBean.detection_result.length > 0){
            float label=originResult.doorGodResultBean.detection_result[0].label;
            // A negative label means no object; otherwise the label must equal the configured
            // algoType, compared as a float.
            if(label < 0){
                resultCode=resultNotDetected;
                failCount++;
            }else if(label!=callback.getBusiness().getConfig().algoType){
                resultCode=resultWrongLabel;
                failCount++;
            }else if(isCarAlgo() && null != originResult.doorGodResultBean.outLook_result && originResult.doorGodResultBean.outLook_result.prob_closedoor>0.99){
                resultCode=resultNoDoor;
                failCount++;
            }else if(isCarAlgo() && null != originResult.doorGodResultBean.outLook_result && originResult.doorGodResultBean.outLook_result.prob_dark>0.99){
                resultCode=resultTooDark;
                failCount++;
            }else if(isNotDetected(originResult.doorGodResultBean,strict)){
                resultCode=resultNotDetected;
                failCount++;
            }else if (!callback.getBusiness().isInDetectRect(width, height,
                    originResult.doorGodResultBean.detection_result[0].x1,
                    originResult.doorGodResultBean.detection_result[0].y1,
                    originResult.doorGodResultBean.detection_result[0].x2,
                    originResult.doorGodResultBean.detection_result[0].y2)
                    ) {
                resultCode=resultNotInRect;
                failCount++;
            }else if(isBlurred(originResult.doorGodResultBean)){
                resultCode=resultBlurry;
                blurCount++;
            }else if(isReflective(originResult.doorGodResultBean)){
                resultCode=resultReflective;
                reflectCount++;
            }else if ((lastScore = callback.getBusiness().getSizeScore(width, height,
                    originResult.doorGodResultBean.detection_result[0].x1,
                    originResult.doorGodResultBean.detection_result[0].y1,
                    originResult.doorGodResultBean.detection_result[0].x2,
                    originResult.doorGodResultBean.detection_result[0].y2)
            )<=callback.getBusiness().getConfig().toFarScore) {
                resultCode=resultTooFar;
                failCount++;
            }else if (lastScore>=callback.getBusiness().getConfig().toCloseScore ) {
                resultCode=resultTooClose;
                failCount++;
            }else{
                resultCode=resultOk;
            }
        }else{
            resultCode=resultNotDetected;
        }
    }

    /**
     * 结果完整时进行分析并返回 false；缺少检测、质量或翻拍结果时返回 true
     */
    @Override
    public boolean processDetectResult(DetectResultBean originResult, int width, int height, boolean strict) {
        // When any sub-result is missing the frame is not classified, so resultCode and the
        // counters keep their previous values.
        if(null!=originResult && null != originResult.doorGodResultBean
                && null != originResult.doorGodResultBean.detection_result
                && null != originResult.doorGodResultBean.quality_result
                && null != originResult.doorGodResultBean.screen_result){
            classifyResult(originResult,width,height,strict);
            return false;
        }
        return true;
    }

    /**
     * previousResult 有质量结果，且 currentResult 没有质量结果或质量分更低时返回 true
     */
    @Override
    public boolean isWorseThan(DetectResultBean currentResult, DetectResultBean previousResult) {
        // Frames are compared by prob_qualityCar; equal scores count as not worse.
        if (null != previousResult && null != previousResult.doorGodResultBean
                && null != previousResult.doorGodResultBean.quality_result) {
            return currentResult == null || null == currentResult.doorGodResultBean
                    || null == currentResult.doorGodResultBean.quality_result
                    || currentResult.doorGodResultBean.quality_result.prob_qualityCar < previousResult.doorGodResultBean.quality_result.prob_qualityCar;
        } else {
            return false;
        }
    }
}
