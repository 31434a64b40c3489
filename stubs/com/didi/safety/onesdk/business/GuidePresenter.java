// Stand-in for the identity-collect SDK's guide framework (not served): what a guide page and the collect run ask of
// a guide's presenter.
package com.didi.safety.onesdk.business;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import org.json.JSONObject;

import app.algo.Detector;
import app.detect.AlgoResult;
import app.detect.DetectListener;
import app.detect.DetectResult;
import collect.ErrorCode2;

public interface GuidePresenter {
    // page lifecycle and navigation
    void onResume();

    void onPause();

    void onDestroy();

    void onBack();

    void requestExit();

    void finishPage();

    void finishWithResult(ErrorCode2 code, JSONObject raw);

    void updateWindow(int elevation);

    void addFragment(Fragment fragment);

    void requestPermissions(String[] permissions);

    void onImageSelected(Uri uri);

    String getPageName();

    int getStartIndex();

    GuideResponseResult.Card getCard();

    BuryPoint createBuryPoint();

    DialogHelper startRecognition();

    DiSafetyLoading createLoading();

    // the read or capture step
    void onReadCard();

    void onTimeout();

    void startCapture();

    void stopCapture();

    void pauseCapture();

    void resumeCapture();

    void resetCapture();

    void onCaptureFailed();

    boolean isCompleted();

    void onStateChanged(boolean success);

    void onJsonResult(String json);

    void onScreenshotCheck(boolean passed);

    // detection
    Detector getDetector();

    void setDetectListener(DetectListener listener);

    void setFrontAlgorithm(boolean front);

    boolean isAlgoModelEnabled();

    void onDetectResult(DetectResult result);

    void onAlgoResult(AlgoResult result);

    Bitmap decodeFrame(byte[] data, int format, int width, int height);

    Bitmap processBitmap(Bitmap bitmap);

    float computeScore(int width, int height, float x1, float y1, float x2, float y2);

    boolean isInRegion(int width, int height, float x1, float y1, float x2, float y2);

    // what the page shows and says
    void showHint(String hint);

    void setViewVisible(boolean visible);

    void playAnimation(Animator.AnimatorListener listener);

    void playVoice(String text, MediaPlayer.OnCompletionListener listener);

    void playShortVoice(String text, int time);

    void speak(String text);
}
