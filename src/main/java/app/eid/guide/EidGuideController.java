/*
 * Drives the NFC identity-card guide page. attachView binds the view, shows a permission banner
 * that is hidden 3 s later, and then either shows the open-NFC dialog or prepares the NFC session.
 * The read button calls onReadCard, which prepares the session and then starts the SDK reader.
 * Failure dialogs bump the shared static StepCounter. Once the count passes retryCount and the
 * card lists backup entries, those dialogs offer a backup path reported through callback. Back and
 * exit confirm with a quit dialog, release the session and report USER_CANCEL.
 */
package app.eid.guide;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.DialogHelper;
import com.didi.safety.onesdk.business.GuidePresenter;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.security.ocr.R;

import java.util.List;

import org.json.JSONObject;

import app.algo.Detector;
import app.callback.InitCallback;
import app.detect.AlgoResult;
import app.detect.DetectListener;
import app.detect.DetectResult;
import app.dialog.GuideDialog;
import app.guide.BaseGuideController;
import app.guide.GuideViewContract;
import app.model.GuideParams;
import app.nfc.NfcSession;
import app.os.MainThreadHandler;
import collect.ErrorCode2;
import app.sdk.SdkManager;
import app.util3.DrawableUtils;
import app.util.NfcUtils;
import app.util.WindowUtils;

/**
 * Controller for the NFC#EID guide flow.
 */
public class EidGuideController extends BaseGuideController implements GuidePresenter {

    public FragmentActivity activity;
    public GuideParams guideParams;
    public GuideCallback callback;
    public EidGuideView view;
    /**
     * Threshold for offering the backup card: hasBackupCard passes it to StepCounter.isAtLeast,
     * which needs the count to exceed it. It stays 0 until setRetryCount is called.
     */
    public int retryCount;
    /**
     * Hides the permission banner. attachView posts it 3000 ms after showing the banner, and
     * onDestroy removes it so a pending run does not reach the view after destruction.
     */
    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            view.setPermissionVisible(false);
        }
    };

    /**
     * Only stores the activity and params; view stays null until attachView.
     */
    public EidGuideController(FragmentActivity activity, GuideParams params) {
        this.activity = activity;
        this.guideParams = params;
    }

    /**
     * Most hooks from here to requestPermissions are empty for the NFC flow. Because isCompleted
     * always returns false, reportRecognitionState logs 2 whenever the view is active.
     */
    @Override public void showHint(String s) {}
    @Override public void onPause() {}
    @Override public void onResume() {}
    @Override public void onDetectResult(DetectResult jalnoVelDetectResult) {}
    @Override public void playAnimation(Animator.AnimatorListener animatorListener) {}
    @Override public void finishPage() { activity.finish(); }
    @Override public void stopCapture() {}
    public void setCallback(GuideCallback callback) { this.callback = callback; }
    @Override public void startCapture() {}
    @Override public void resetCapture() {}
    @Override public boolean isCompleted() { return false; }
    @Override public void onScreenshotCheck(boolean screenshotCheckResult) {}
    @Override public void playVoice(String voiceText, MediaPlayer.OnCompletionListener listener) {}
    @Override public void playShortVoice(String shortVoiceText, int time) {}
    /**
     * Also becomes the page name of every analytics event built by createBuryPoint;
     * startRecognition repeats the same literal.
     */
    @Override public String getPageName() { return "guidepg"; }
    @Override public void speak(String voiceText) {}
    @Override public void setFrontAlgorithm(boolean isFrontAlg) {}
    @Override public void setViewVisible(boolean viewVisible) {}
    @Override public void onImageSelected(Uri uri) {}
    @Override public Detector getDetector() { return null; }
    @Override public void addFragment(Fragment fragment) {}
    @Override public void requestPermissions(String[] permissions) {}

    @Override
    public GuideResponseResult.Card getCard() {
        return guideParams.card;
    }

    /**
     * Reads the switch straight from the card, so like getCard it needs guideParams.card to be
     * non-null.
     */
    @Override public boolean isAlgoModelEnabled() { return guideParams.card.algoModelSwitch; }
    @Override public Bitmap decodeFrame(byte[] data, int format, int width, int height) { return null; }
    @Override public float computeScore(int i, int i1, float f, float f1, float f2, float f3) { return 0f; }
    @Override public boolean isInRegion(int i, int i1, float f, float f1, float f2, float f3) { return false; }
    @Override public Bitmap processBitmap(Bitmap bitmap) { return null; }

    @Override
    public GuidePresenter asPresenter() {
        return this;
    }

    /**
     * Does nothing when no activity is held.
     */
    @Override
    public void updateWindow(int elevation) {
        if (activity != null) {
            WindowUtils.update(activity.getWindow(), elevation);
        }
    }

    @Override
    public int getStartIndex() {
        return guideParams.startIndex;
    }

    /**
     * Must run before anything that touches view, such as hideTask or reportRecognitionState; the
     * cast means only an EidGuideView can be attached. When NFC is on, the session is prepared
     * behind a spinner and only a failure is acted on, because reading waits for onReadCard.
     */
    @Override
    public void attachView(GuideViewContract viewContract) {
        view = (EidGuideView) viewContract;
        createBuryPoint().trackPageShow();
        view.setPermissionVisible(true);
        view.applyColors(guideParams.card.viewColor);
        view.setTitle(guideParams.card.cardImgDesc);
        view.setContent(guideParams.card.hintWritingTitle);
        // The preview is loaded only for a non-empty URL; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(guideParams.card.previewUrl)) {
            view.loadPreview(guideParams.card.previewUrl);
        }
        MainThreadHandler.get().postDelayed(hideTask, 3000);

        if (!NfcUtils.isNfcEnabled(activity)) {
            showNfcGuide();
        } else {
            final DiSafetyLoading loading = new DiSafetyLoading(activity)
                    .setIcon(com.didi.safety.onesdk.R.drawable.safety_jalnovel_loading);
            loading.show();
            NfcSession.prepare(activity, new InitCallback() {
                @Override
                public void onSuccess() {
                    loading.dismiss();
                }

                @Override
                public void onFailed(int callbackCode) {
                    loading.dismiss();
                    showErrorDialog(callbackCode);
                }
            });
        }
    }

    @Override
    public void setDetectListener(DetectListener callback) {
    }

    /**
     * Logs the back tap, then asks for confirmation. The exit work sits in the second (onCancel)
     * listener slot and the first is null. On click it closes the page, releases the NFC session,
     * then reports USER_CANCEL through handleAction.
     */
    @Override
    public void onBack() {
        createBuryPoint().trackBack();
        showGuideDialog(null, new GuideDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                finishPage();
                NfcSession.release();
                handleAction(ErrorCode2.USER_CANCEL);
            }
        });
    }

    /**
     * Same exit dialog and order of steps as onBack, but without the back-tap analytics event.
     */
    @Override
    public void requestExit() {
        showGuideDialog(null, new GuideDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                finishPage();
                NfcSession.release();
                handleAction(ErrorCode2.USER_CANCEL);
            }
        });
    }

    /**
     * Checks NFC again on every tap, since it may have been switched since attachView, and
     * prepares the session anew before each read. On failure, the read state is logged before the
     * error dialog appears.
     */
    @Override
    public void onReadCard() {
        boolean nfcEnabled = NfcUtils.isNfcEnabled(activity);
        createBuryPoint().trackReadClick(nfcEnabled);
        if (!nfcEnabled) {
            showNfcGuide();
        } else {
            final DiSafetyLoading loading = new DiSafetyLoading(activity)
                    .setIcon(com.didi.safety.onesdk.R.drawable.safety_jalnovel_loading);
            loading.show();
            NfcSession.prepare(activity, new InitCallback() {
                @Override
                public void onSuccess() {
                    loading.dismiss();
                    startReading();
                }

                @Override
                public void onFailed(int callbackCode) {
                    loading.dismiss();
                    reportRecognitionState();
                    showErrorDialog(callbackCode);
                }
            });
        }
    }

    @Override
    public void onTimeout() {
    }

    /**
     * Finishes with no result payload; startReading uses it when no reader exists.
     */
    private void finishWithAction(ErrorCode2 action) {
        finishWithResult(action, null);
    }

    /**
     * Builds a fresh DialogHelper on each call and forwards both listeners unchanged.
     */
    public void showGuideDialog(GuideDialog.OnButtonClickListener onConfirm, GuideDialog.OnButtonClickListener onCancel) {
        startRecognition().showQuitDialog(onConfirm, onCancel);
    }

    @Override
    public void onAlgoResult(AlgoResult result) {
    }

    @Override
    public void onStateChanged(boolean success) {
    }

    /**
     * Cancels a pending banner hide and releases the NFC session; the exit paths in onBack and
     * requestExit release it as well.
     */
    @Override
    public void onDestroy() {
        MainThreadHandler.get().removeCallbacks(hideTask);
        NfcSession.release();
    }

    @Override
    public void onJsonResult(String jsonStr) {
    }

    @Override
    public void resumeCapture() {
    }

    @Override
    public void pauseCapture() {
    }

    @Override
    public void onCaptureFailed() {
    }

    /**
     * Shows the failure dialog for the given code, offering the backup card
     * when it is allowed.
     */
    private void showErrorDialog(int callbackCode) {
        // Counts this dialog before hasBackupCard reads the count. With retryCount 0, the first
        // error dialog can already offer backup; with retryCount 2, the third one can.
        StepCounter.increment();
        // Code -13010 gets the code-dialog variants and every other code the fail-dialog variants;
        // each pair differs only in whether a backup listener is wired.
        if (callbackCode == -13010) {
            if (hasBackupCard()) {
                startRecognition().showCodeDialogWithBackup(callbackCode, new GuideDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Guarded because setCallback may never have been called; the click then
                        // sends no action.
                        if (callback != null) {
                            callback.onAction(ErrorCode2.USE_BACKUP_CARD);
                        }
                    }
                }, null);
            } else {
                startRecognition().showCodeDialog(callbackCode, null);
            }
        } else {
            if (hasBackupCard()) {
                startRecognition().showFailDialogWithBackup(callbackCode, new GuideDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        if (callback != null) {
                            callback.onAction(ErrorCode2.USE_BACKUP_CARD);
                        }
                    }
                }, null);
            } else {
                startRecognition().showFailDialog(callbackCode, null);
            }
        }
    }

    /**
     * NFC is not enabled, show the open-NFC dialog.
     */
    private void showNfcGuide() {
        // Counts toward the same backup threshold as the error dialogs, so NFC-off prompts also
        // bring the backup option closer.
        StepCounter.increment();
        View nfcView = LayoutInflater.from(activity).inflate(
                R.layout.jalnovel_eid_open_nfc_layout, null);
        TextView tvTryCapture = nfcView.findViewById(R.id.tv_try_capture);
        // Tints the try-capture link with the card's theme color, using the df_theme_color
        // resource as the default.
        tvTryCapture.setTextColor(DrawableUtils.parseColorOrDefault(
                guideParams.card.viewColor.themeColor,
                activity.getResources().getColor(R.color.df_theme_color)));
        if (hasBackupCard()) {
            // The link is shown only when backup is offered, and this dialog's listener sends
            // TRY_CAPTURE rather than USE_BACKUP_CARD.
            nfcView.findViewById(R.id.tv_try_capture).setVisibility(View.VISIBLE);
            startRecognition().showViewDialogWithBackup(nfcView, new GuideDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    if (callback != null) {
                        callback.onAction(ErrorCode2.TRY_CAPTURE);
                    }
                }
            }, null);
        } else {
            startRecognition().showViewDialog(nfcView, null);
        }
    }

    /**
     * Decides whether the backup card option should be offered, based on the
     * failure count and the presence of a backup card.
     */
    private boolean hasBackupCard() {
        // True only when count > retryCount (isAtLeast adds one) and the card lists at least one
        // backup entry; a null or empty list gives false whatever the count.
        if (StepCounter.isAtLeast(retryCount)) {
            List<String> backupCard = guideParams.card.backupCard;
            if (backupCard != null && backupCard.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs the read state first, then hands off to the SDK reader at guideParams.startIndex. With
     * no reader, the page finishes with NO_READER and nothing is read.
     */
    public final void startReading() {
        reportRecognitionState();
        if (SdkManager.getReader() == null) {
            finishWithAction(ErrorCode2.NO_READER);
            return;
        }
        SdkManager.getReader().startRead(guideParams.startIndex, activity, false);
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Logs exit and result with the same code, then calls SdkManager.exitBiz. Unlike
     * finishWithResult it neither closes the page nor sends a payload, so callers finish the page
     * first.
     */
    public final void handleAction(ErrorCode2 errorCode) {
        createBuryPoint().trackExit(errorCode.code);
        createBuryPoint().trackResult(errorCode.code);
        SdkManager.exitBiz(errorCode);
    }

    /**
     * Logs the code, closes the page, then reports the code and the optional JSON payload through
     * SdkManager.onBizExit.
     */
    @Override
    public void finishWithResult(ErrorCode2 errorCode, JSONObject obj) {
        createBuryPoint().trackExit(errorCode.code);
        createBuryPoint().trackResult(errorCode.code);
        finishPage();
        SdkManager.onBizExit(errorCode, obj);
    }

    /**
     * Gives 0 when the view is inactive, otherwise 1 if completed and 2 if not. It needs
     * attachView to have set view.
     */
    public void reportRecognitionState() {
        int state = view.isActive()
                ? (isCompleted() ? 1 : 2) : 0;
        createBuryPoint().trackReadState(state);
    }

    /**
     * Builds a new analytics event from the session fields on every call, with flow type 5 and the
     * page name from getPageName.
     */
    @Override
    public BuryPoint createBuryPoint() {
        BuryPoint.Builder builder = new BuryPoint.Builder();
        builder.pageId = guideParams.pageId;
        builder.sessionId = guideParams.sessionId;
        builder.endIndex = guideParams.endIndex;
        builder.tags = guideParams.tags;
        builder.cardName = guideParams.card.cardName;
        builder.pageName = getPageName();
        builder.flowType = 5;
        return new BuryPoint(builder);
    }

    /**
     * Returns a new DialogHelper with the same session fields as createBuryPoint but no flow type,
     * themed with the card color or the df_theme_color default.
     */
    @Override
    public DialogHelper startRecognition() {
        BuryPoint.Builder builder = new BuryPoint.Builder();
        builder.pageId = guideParams.pageId;
        builder.sessionId = guideParams.sessionId;
        builder.endIndex = guideParams.endIndex;
        builder.tags = guideParams.tags;
        builder.cardName = guideParams.card.cardName;
        builder.pageName = "guidepg";
        return new DialogHelper(activity)
                .setBuryPointBuilder(builder)
                .setThemeColor(DrawableUtils.parseColorOrDefault(
                        guideParams.card.viewColor.themeColor,
                        activity.getResources().getColor(R.color.df_theme_color)));
    }

    /**
     * Same spinner setup as the ones built inline in attachView and onReadCard.
     */
    @Override
    public DiSafetyLoading createLoading() {
        return new DiSafetyLoading(activity)
                .setIcon(com.didi.safety.onesdk.R.drawable.safety_jalnovel_loading);
    }
}
