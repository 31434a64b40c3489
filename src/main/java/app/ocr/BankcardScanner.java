/*
 * Drives a camera bank-card scan. start() sets the idle state and arms a timeout message. onFrame
 * runs each frame through the recognizer and then through the current ScanConfig's detect filters,
 * recognition filters and result transformers, and the first non-empty transformer output becomes
 * a found result. postResult handles both found and timeout results: it cancels the timeout,
 * stores the result's state so later frames are ignored, prunes saved images when a feature toggle
 * is on, and calls the Callback. The atomic state, the best-card pair and the cardInfos list are
 * shared by onFrame, the handler and postResult.
 */
package app.ocr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.aoe.bankocr.model.CardInfo;
import com.didi.aoe.bankocr.model.RecongnitionInfo;
import com.didi.aoe.bankocr.model.pojo.DetectInfo;
import com.didi.aoe.model.VisionImage;
import com.didi.aoe.ocr.BankcardInfo;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import analytics.Analytics;
import storage.StoragePaths;
import filter.Filter;
import transform.Transformer;
import recognizer.Recognizer;
import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class BankcardScanner {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PROCESSING = 1;
    public static final int STATE_FOUND = 3;
    public static final int STATE_TIMEOUT = 2;
    public static final int STATE_STOPPED = 4;
    public static final int MSG_TIMEOUT = 11;

    @NonNull public final Logger logger = com.didi.sdk.logging.sevenvcclib_2.sevenghhjmhuqj("GlobalBankcardScanner");

    @NonNull public final Recognizer<VisionImage, CardInfo> recognizer;

    /**
     * Default pipeline of one detect filter, one recognition filter and one vote transformer.
     * withDefaults reuses these list references in every config it builds, so all such configs
     * share the same VoteSmoother instance and its vote history.
     */
    @NonNull public final ScanConfig defaultConfig = new ScanConfig.Builder()
            .addDetectFilter(new LowConfidenceCardFilter())
            .addRecognitionFilter(new CardNumberLengthFilter())
            .addResultTransformer(new VoteSmoother())
            .build();

    /** 当前生效的参数 */
    @NonNull public ScanConfig config;
    /**
     * Starts stopped, so frames are ignored until start() sets STATE_IDLE; postResult later
     * overwrites it with the result's state.
     */
    @NonNull public AtomicInteger state = new AtomicInteger(STATE_STOPPED);
    /**
     * Every detected frame since the last posted result; postResult clears it.
     */
    @NonNull public List<CardInfo> cardInfos = new ArrayList<>();

    public Callback callback;
    public Context context;

    public BankcardScanner(@NonNull Context context) {
        this.context = context;
        recognizer = new Recognizer<>(context, "bank_ocr_detect", "bank_ocr_recognition");
        setConfig(defaultConfig);
    }

    public interface Callback {
        /** 回调扫描结果 */
        void onResult(@NonNull BankcardInfo result);
    }

    /**
     * Falls back to the default pipeline when config is null, before config is read for a timeout
     * or for the filters.
     */
    public final void ensureConfig() {
        if (this.config == null) {
            this.config = defaultConfig;
        }
    }

    public boolean startIfReady() {
        if (recognizer != null && recognizer.isRunning() && !recognizer.isRecognizing()) {
            recognizer.start();
            return true;
        }
        return false;
    }

    public void configureRecognizer(boolean isDetectMode, final Recognizer.RecognizerCallback callback) {
        recognizer.configure(isDetectMode, callback);
    }

    /**
     * pendingImage and bestCard form one pair: updateBestCard sets both together and onFrame
     * clears both together, and a found result is posted only when both are set.
     */
    @Nullable public VisionImage pendingImage;
    @Nullable public CardInfo bestCard;
    /**
     * Only MSG_TIMEOUT is handled here; start() posts it delayed by config.getTimeoutMs(), while
     * stop() and postResult remove it.
     */
    @SuppressLint("HandlerLeak") public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MSG_TIMEOUT == msg.what) {
                onTimeout();
            }
        }
    };

    /**
     * A timeout result carries only its state and no card, so postResult takes the branch that
     * samples cardInfos.
     */
    public final void onTimeout() {
        state.set(STATE_TIMEOUT);
        BankcardInfo result = new BankcardInfo();
        result.setState(STATE_TIMEOUT);
        postResult(result, null);
    }

    public void startRecognizer() {
        recognizer.launch();
    }

    public final boolean isFeatureEnabled(String featureKey) {
        IToggle toggle = Apollo.sevenftmxepisp(featureKey);
        return toggle != null && toggle.sevengrvhr();
    }

    public boolean isRecognizing() {
        return recognizer.isRunning();
    }

    public void stop() {
        state.set(STATE_STOPPED);
        handler.removeMessages(MSG_TIMEOUT);
    }

    public final void postResult(@NonNull BankcardInfo result, CardInfo card) {
        logger.debug("postBankcardInfo: " + cardInfos);
        handler.removeMessages(MSG_TIMEOUT);
        // Storing the found or timeout state makes onFrame drop every further frame until start()
        // sets idle again.
        state.set(result.getState());

        if (isFeatureEnabled("aoe_biz_bank_card_china_image_upload")) {
            // 选出需要保留的图片
            List<CardInfo> needUploadList = new ArrayList<>();
            // A found result keeps only the chosen card's image; any other state samples the
            // frames gathered since the last result.
            if (STATE_FOUND == result.getState()) {
                if (card != null) {
                    needUploadList.add(card);
                }
            } else {
                if (!cardInfos.isEmpty()) {
                    // Keeps at most ten frames: with 25 frames the step is 3 and indices 0, 3, …,
                    // 24 give 9 frames; with 9 frames the step is 1 and all 9 are kept.
                    int step = cardInfos.size() / 10 + 1;
                    for (int i = 0; i < cardInfos.size(); i += step) {
                        needUploadList.add(cardInfos.get(i));
                    }
                }
            }
            // 删除多余图片
            List<String> documentIds = new ArrayList<>();
            try {
                for (CardInfo info : needUploadList) {
                    if (!TextUtils.isEmpty(info.sevenvjwycqvp())) {
                        documentIds.add(info.sevenvjwycqvp());
                    }
                }
                String imagesDir = StoragePaths.getDirectory(context, "bank_ocr_china_images");
                File imageFileDir = new File(imagesDir);
                if (imageFileDir.isDirectory()) {
                    File[] files = imageFileDir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            // Any file whose path is not the sevenvjwycqvp value of a kept card is
                            // deleted, so that stored string must match the form
                            // Uri.fromFile(file).getPath() returns.
                            if (!documentIds.contains(Uri.fromFile(file).getPath())) {
                                file.delete();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure while pruning is logged and swallowed, so the callback below still
                // runs.
                logger.error("postBankcardInfo", e);
            }
        }
        // Cleared whether or not the toggle is on, so frames do not accumulate across results.
        cardInfos.clear();
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }

    public void setCallback(final Callback callback) {
        this.callback = callback;
    }

    /**
     * The timeout is scheduled only when none is pending, so calling start again before it fires
     * does not push the deadline back.
     */
    public void start() {
        state.set(STATE_IDLE);
        if (!handler.hasMessages(MSG_TIMEOUT)) {
            ensureConfig();
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, config.getTimeoutMs());
        }
    }

    /**
     * Keeps the frame whose sevengcrszp detection has the highest confidence among those with
     * sizeVaild() true. Because the comparison is strict, a tie keeps the earlier frame.
     */
    public final void updateBestCard(@NonNull VisionImage image, @NonNull CardInfo candidate) {
        if (candidate.sevengcrszp() != null && candidate.sevengcrszp().sizeVaild()) {
            if (bestCard == null || bestCard.sevengcrszp() == null || bestCard.sevengcrszp().getConf() < candidate.sevengcrszp().getConf()) {
                this.bestCard = candidate;
                this.pendingImage = image;
            }
        }
    }

    @NonNull
    public final ScanConfig withDefaults(@NonNull ScanConfig config) {
        // Takes only the timeout from the given config, and only when it is above 100 ms; its
        // filters, transformers and scan mode are replaced by the defaults. For example, a timeout
        // of 50 leaves the 300000 ms default.
        ScanConfig.Builder builder = new ScanConfig.Builder().copyFrom(defaultConfig);
        if (config.getTimeoutMs() > 100) {
            builder.setTimeoutMs(config.getTimeoutMs());
        }
        return builder.build();
    }

    public void onFrame(@NonNull byte[] data, int width, int height, int rotation) {
        // Only STATE_IDLE lets a frame through; in any other state the best-card pair is cleared
        // so a new scan does not reuse it.
        if (STATE_PROCESSING == state.get() || STATE_TIMEOUT == state.get() || STATE_FOUND == state.get() || STATE_STOPPED == state.get()) {
            bestCard = null;
            pendingImage = null;
            return;
        }
        VisionImage image = new VisionImage(data, width, height, rotation);
        com.didi.aoe.model.sevengrvhr_2 detectResult = recognizer.recognize(image);

        ensureConfig();

        if (detectResult != null && detectResult.sevengrvhr() != null) {

            CardInfo detectCardInfo = (CardInfo) detectResult.sevengrvhr();
            // The best card is updated before the filters run, so a frame that a filter later
            // rejects can still supply the posted image and detect infos.
            updateBestCard(image, detectCardInfo);

            Analytics.track("aoe_event_process_bankcard_ocr", CardInfoParams.toParams(detectCardInfo, null));

            // Added before the filters, so timeout sampling sees every frame that had a detection.
            cardInfos.add(detectCardInfo);

            CardInfo cardInfo = (CardInfo) detectResult.sevengrvhr();
            // Both the recognition info and the sevengcrszp detection are needed by the filter
            // stages below.
            if (cardInfo.sevenrbfxobrui() == null || cardInfo.sevengcrszp() == null) {
                return;
            }
            // 1. 检测过滤
            logger.debug("Scan [1] 检测过滤");
            List<Filter<DetectInfo>> detectFilters = config.getDetectFilters();
            if (detectFilters != null) {
                for (Filter<DetectInfo> filter : detectFilters) {
                    // A single filter returning true drops the whole frame.
                    if (filter.isFiltered(cardInfo.sevengcrszp())) {
                        return;
                    }
                }
            }
            // 2. 识别过滤
            logger.debug("Scan [2] 识别过滤");
            List<Filter<RecongnitionInfo>> recognitionFilters = config.getRecognitionFilters();
            if (recognitionFilters != null) {
                for (Filter<RecongnitionInfo> filter : recognitionFilters) {
                    if (filter.isFiltered(cardInfo.sevenrbfxobrui())) {
                        return;
                    }
                }
            }
            // 3. 识别结果处理
            logger.debug("Scan [3] 识别结果处理");
            if (config.getResultTransformers() != null) {
                for (Transformer<String, String> transformer : config.getResultTransformers()) {
                    // Each transformer receives the raw recognized number, not the previous
                    // transformer's output, and an empty return moves on to the next transformer.
                    final String cardNumber = transformer.transform(cardInfo.sevenrbfxobrui().sevenzuthmfa());
                    if (!TextUtils.isEmpty(cardNumber)) {
                        logger.debug("Scan [4] 返回结果:" + detectResult);
                        // The number and expiry date come from this frame, while the image and
                        // detect infos come from the best card seen so far.
                        if (pendingImage != null && bestCard != null) {
                            BankcardInfo result = new BankcardInfo();
                            result.setState(STATE_FOUND);
                            result.setCardNumber(cardNumber);
                            result.setExpiryDate(cardInfo.sevenrbfxobrui().sevenlmrzxps());
                            result.setImage(pendingImage);
                            result.setCardNumberDetectInfo(bestCard.sevengcrszp());
                            result.setCardExpiryDateDetectInfo(bestCard.sevenmjrxlzvq());
                            result.setImageUri(bestCard.sevenvjwycqvp());
                            postResult(result, bestCard);
                        }
                        // Cleared even when nothing was posted, so the next result starts a fresh
                        // best-card search.
                        pendingImage = null;
                        bestCard = null;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Cancels the pending timeout and marks the scan stopped before the recognizer itself is
     * reset.
     */
    public void reset() {
        stop();
        if (recognizer != null) {
            recognizer.reset();
        }
    }

    public void setConfig(@NonNull ScanConfig config) {
        this.config = withDefaults(config);
    }
}
