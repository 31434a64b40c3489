/*
 * Declares the contract a recording host exposes and the value types that pass through it. Callers
 * get collaborators from RecordServiceProvider: an event reporter, a controller that starts and
 * stops the service and fans out codes and state changes to listeners, a position provider fed
 * with LocationInfo, and a BaseRecordTask. AudioRecordConfig comes either from JSON parsed with
 * Gson on a background thread or from createDefault; its duration getters turn stored seconds into
 * milliseconds. LocationInfo is built only through its Builder, which must be given an active
 * region before build.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.didi.sdk.business.api.serving.config.ServingConfig;
import com.didichuxing.foundation.common.annotation.Keep;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 * The nullable accessors (serving config, audio record config) can return null, while the
 * reporter, controller and record task are declared non-null; callers should null-check only the
 * first group.
 */
@Keep
public interface RecordServiceProvider {
    @Nullable
    ServingConfig getServingConfig();

    @NonNull
    EventReporter getEventReporter();

    /**
     * Unlike its neighbours this accessor carries no nullness annotation, so the declaration
     * promises neither case.
     */
    PositionProvider getPositionProvider();

    @NonNull
    RecordController getRecordController();

    boolean isRecording();

    /**
     * @return config of audio recording, or null
     */
    @Nullable
    AudioRecordConfig getAudioRecordConfig();

    @NonNull
    BaseRecordTask getRecordTask();

    void prepare();

    /**
     * The parameter is declared nullable; the registered callback is the one PrepareCallback that
     * onPrepared is delivered to.
     */
    void setPrepareCallback(@Nullable PrepareCallback callback);

    interface PrepareCallback {

        /**
         * The provider itself is passed back, so a callback can query getRecordController or
         * getRecordTask without holding its own reference.
         */
        void onPrepared(final RecordServiceProvider provider);
    }

    /**
     * Event codes and their parameter values.
     */
    interface RecordCodes {

        /**
         * The codes run from 1 to 20 without gaps, so a range check of 1..20 covers every one of
         * them.
         */
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
        int VALUE_7 = 7;
        int VALUE_8 = 8;
        int VALUE_9 = 9;
        int VALUE_10 = 10;
        int VALUE_11 = 11;
        int VALUE_12 = 12;
        int VALUE_13 = 13;
        int VALUE_14 = 14;
        int VALUE_15 = 15;
        int VALUE_16 = 16;
        int VALUE_17 = 17;
        int VALUE_18 = 18;
        int VALUE_19 = 19;
        int VALUE_20 = 20;

        /**
         * String and int constants are mixed, and several share a value, e.g. PARAM_A, PARAM_24
         * and PARAM_48 are all "5", so a received value alone cannot tell which constant was
         * meant.
         */
        interface Params {

            String PARAM_A = "5";

            String PARAM_B = "6";

            String PARAM_C = "1";

            /**
             * These four ints run 1 to 4.
             */
            int PARAM_D = 1;

            int PARAM_E = 2;

            int PARAM_F = 3;

            int PARAM_G = 4;
            /**
             * PARAM_H to PARAM_O form a consecutive run from 0 to 7.
             */
            int PARAM_H = 0;
            int PARAM_I = 1;
            int PARAM_J = 2;
            int PARAM_K = 3;
            int PARAM_L = 4;
            int PARAM_M = 5;
            int PARAM_N = 6;
            int PARAM_O = 7;

            /**
             * From here most constants are Strings, so they must be compared with equals, not ==,
             * against values read at run time.
             */
            String PARAM_1 = "0";

            String PARAM_2 = "6";

            String PARAM_3 = "1";

            String PARAM_4 = "11";

            String PARAM_5 = "2";

            int PARAM_6 = 1;

            String PARAM_7 = "4";

            String PARAM_8 = "2";

            String PARAM_9 = "1";

            String PARAM_10 = "2";

            String PARAM_11 = "2";

            String PARAM_12 = "10";

            String PARAM_13 = "3";

            String PARAM_14 = "4";

            String PARAM_15 = "1";

            String PARAM_16 = "3";

            String PARAM_17 = "3";

            String PARAM_18 = "0";

            String PARAM_19 = "2";

            String PARAM_20 = "2";

            String PARAM_21 = "1";

            /**
             * This is the only negative constant in Params.
             */
            int PARAM_22 = -1;

            String PARAM_23 = "1";

            String PARAM_24 = "5";

            String PARAM_25 = "8";

            String PARAM_26 = "1";

            String PARAM_27 = "9";

            String PARAM_28 = "1";

            String PARAM_29 = "4";

            String PARAM_30 = "7";

            String PARAM_31 = "3";

            String PARAM_32 = "1";

            String PARAM_33 = "1";

            String PARAM_34 = "4";

            String PARAM_35 = "3";

            String PARAM_36 = "4";

            String PARAM_37 = "3";

            String PARAM_38 = "0";

            String PARAM_39 = "0";

            String PARAM_40 = "0";

            String PARAM_41 = "6";

            String PARAM_42 = "7";

            String PARAM_43 = "0";
            String PARAM_44 = "2";
            String PARAM_45 = "2";

            String PARAM_46 = "1";
            String PARAM_47 = "0";

            String PARAM_48 = "5";

            String PARAM_49 = "1";

            String PARAM_50 = "1";
        }
    }

    /**
     * The code given to onCode is one of the ints declared in RecordCodes.
     */
    interface CodeListener {

        /**
         * see {@link RecordCodes} for more information.
         */
        void onCode(int code);
    }

    /**
     * The base keeps only the listener; the lifecycle state behind isActive and isPaused lives
     * entirely in subclasses.
     */
    abstract class BaseRecordTask {

        /**
         * Protected so subclasses can assign it later or call onCode on it directly.
         */
        protected CodeListener listener;

        /**
         * With this constructor the listener stays null, so getListener returns null until a
         * subclass sets the field.
         */
        public BaseRecordTask() {
        }

        public BaseRecordTask(CodeListener listener) {
            this.listener = listener;
        }

        public CodeListener getListener() {
            return listener;
        }

        public abstract boolean isActive();

        public abstract void start();

        public abstract void stop();

        public abstract void pause();

        public abstract void resume();

        public abstract boolean isPaused();
    }

    /**
     * Responsible for reporting events
     */
    interface EventReporter {

        /**
         * The four overloads add category, type and statusCode in turn; only type and statusCode
         * are declared nullable.
         */
        void report(int code);

        void report(int code,
                    String category);

        void report(int code,
                    String category,
                    @Nullable String type);

        void report(int code,
                    String category,
                    @Nullable String type,
                    @Nullable String statusCode);
    }

    /**
     * Controls the recording service.
     */
    interface RecordController {

        void start();

        void stop();

        void release();

        boolean isRunning();

        /**
         * addListener and removeListener are overloaded on the listener type, so an object
         * implementing both CodeListener and RecordStateListener makes the call ambiguous and
         * needs a cast to pick one.
         */
        void addListener(CodeListener listener);

        void removeListener(CodeListener listener);

        void addListener(RecordStateListener listener);

        void removeListener(RecordStateListener listener);
    }

    /**
     * listener for recording state change
     */
    interface RecordStateListener {

        void onStart();

        void onPause();

        void onResume();

        void onStop();
    }

    /**
     * Adds no methods, so an instance is accepted wherever a RecordStateListener is, including
     * RecordController.addListener.
     */
    interface RecordEventListener extends RecordStateListener {

    }

    interface PositionProvider {

        void attach(Activity activity);

        /**
         * The overload taking a LocationInfo lets the caller give an explicit position and active
         * region for the activity.
         */
        void attach(Activity activity, LocationInfo info);

        void detach(Activity activity);

        /**
         * Every field except mode is final and nothing shown writes mode after construction, so an
         * instance keeps the values the Builder gave it.
         */
        final class LocationInfo {

            /**
             * Both modes are negative; setPosition without a mode uses MODE_DEFAULT.
             */
            public static final int MODE_DEFAULT = -1;
            public static final int MODE_NONE = -2;

            public int getGravity() {
                return gravity;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }

            public int getMode() {
                return mode;
            }

            public Rect getActiveRegion() {
                return activeRegion;
            }

            private final Rect activeRegion;

            private final int gravity;
            private final int x;
            private final int y;
            private int mode;

            @Override
            public String toString() {
                return "LocationProvider{" +
                        "mGravity=" + gravity +
                        ", mX=" + x +
                        ", mY=" + y +
                        ", mMode=" + mode +
                        ", mActiveRegion=" + activeRegion +
                        '}';
            }

            /**
             * Source retention means the annotation is dropped at compile time and cannot be read
             * through reflection.
             */
            @Retention(RetentionPolicy.SOURCE)
            public @interface Gravity {
            }

            /**
             * Private, so the Builder is the only way to create an instance.
             */
            private LocationInfo(
                    int gravity,
                    int x,
                    int y,
                    int mode,
                    Rect activeRegion) {
                this.gravity = gravity;
                this.x = x;
                this.y = y;
                this.mode = mode;
                this.activeRegion = activeRegion;
            }

            public static class Builder {

                /**
                 * Sized to the whole screen from the system display metrics once, when the Builder
                 * class is first initialised; the size is not re-read later, e.g. after a
                 * rotation.
                 */
                private static final Rect DEFAULT_REGION =
                        new Rect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);

                private int gravity;
                private int x;
                private int y;
                private int mode;
                private Rect activeRegion;

                public Builder() {
                    // x, y and mode start at 0, and 0 is neither MODE_DEFAULT nor MODE_NONE, so a
                    // mode is set only once setPosition is called.
                    gravity = android.view.Gravity.END | android.view.Gravity.BOTTOM; // Default Location
                }

                @Deprecated
                public Builder setGravity(int gravity) {
                    this.gravity = gravity;
                    return this;
                }

                public Builder setPosition(
                        @IntRange(from = 0, to = Integer.MAX_VALUE) int x,
                        @IntRange(from = 0, to = Integer.MAX_VALUE) int y) {
                    // Delegates with MODE_DEFAULT, so setPosition(10, 20) builds x=10, y=20,
                    // mode=-1.
                    return setPosition(x, y, MODE_DEFAULT);
                }

                public Builder setPosition(
                        @IntRange(from = 0, to = Integer.MAX_VALUE) int x,
                        @IntRange(from = 0, to = Integer.MAX_VALUE) int y,
                        int mode) {
                    this.x = x;
                    this.y = y;
                    this.mode = mode;
                    return this;
                }

                public Builder setActiveRegion(@NonNull Rect region) {
                    // Stores the caller's Rect itself, so changing that Rect later also changes
                    // the active region of any LocationInfo built from it.
                    this.activeRegion = region;
                    return this;
                }

                public Builder resetActiveRegion() {
                    // Hands out the one shared DEFAULT_REGION instance, so every LocationInfo
                    // built after a reset holds the same Rect object.
                    return setActiveRegion(DEFAULT_REGION);
                }

                public LocationInfo build() {
                    // The assert only runs when assertions are enabled; otherwise a builder that
                    // never set a region passes null through to getActiveRegion.
                    assert activeRegion != null;
                    return new LocationInfo(
                            gravity,
                            x, y, mode,
                            activeRegion
                    );
                }
            }
        }
    }

    /**
     * loading audio record config
     */
    class AudioRecordConfig {
        /**
         * The private 5 serves as both the default segment length and the default upload retry
         * count in createDefault.
         */
        private static final int DEFAULT_5_PRIVATE = 5;
        private static final int DEFAULT_14_PRIVATE = 14;
        public static final int DEFAULT_5_PUBLIC = 5;

        /**
         * Used as seconds: createDefault stores 180 as the permission timeout, which
         * getGrantPermisTimeout reports as 180000 ms.
         */
        public static final int DURATION_180 = 180;

        public static final int DURATION_600 = 600;

        public static final int DURATION_1800 = 1800;

        public static final int DURATION_1000 = 1000;

        // audio upload url
        @SerializedName("upload_url")
        private String mUploadUrl;

        // the retry of upload audio
        @SerializedName("max_retry")
        private int mMaxUploadRetry;

        // unit is day
        @SerializedName("max_save_day")
        private int mAudioExpiredDay;

        @SerializedName("auto_split_length")
        private int mAudioSegmentLen;

        /**
         * Stored in seconds as read from JSON; the getter multiplies by 1000.
         */
        @SerializedName("microphone_no_response_time")
        private int mGrantPermisTimeout;

        /**
         * Both prolonged durations are kept in seconds and converted to milliseconds by their
         * getters.
         */
        @SerializedName("prolonged_duration")
        private int mProlongedRecordTime;

        @SerializedName("prolonged_duration2")
        private int mProlongedRecordTime2;

        /**
         * Parsed from a nested JSON object; it stays null when the key is absent.
         */
        @SerializedName("microphone_block")
        private MicrophoneBlock mMicrophoneBlock;

        @SerializedName("sensitive_words_upload_url")
        private String mSensitiveWordsUploadUrl;

        /**
         * create AudioRecordConfig instance from specified jsonStr,
         * Note: must not be invoked in main-thread !
         */
        public static AudioRecordConfig fromJson(String jsonStr) throws NullPointerException,
                JsonParseException {
            // Comparing loopers rejects only the main thread; a worker thread with no looper gives
            // null here and passes. The IllegalStateException is not listed in the throws clause.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalStateException("Failed to create AudioRecordConfig instance," +
                        " shouldn't be invoke in main-thread.");
            }

            // Both null and "" end here with a NullPointerException.
            if (TextUtils.isEmpty(jsonStr)) {
                throw new NullPointerException("Failed to create AudioRecordConfig instance," +
                        " because of empty jsonStr.");
            }
            AudioRecordConfig config = null;
            try {
                // Gson leaves fields whose keys are missing at 0 or null, and unknown keys are
                // ignored.
                config = new Gson().fromJson(jsonStr, AudioRecordConfig.class);
            } catch (JsonParseException e) {
                // A parse error is logged and swallowed, so callers get null back rather than the
                // declared JsonParseException.
                Log.w("AudioRecordConfig", "Failed to parse AudioRecordConfig.", e);
            }
            return config;
        }

        /**
         * create default AudioRecordConfig instance
         * <p>
         * the param of mAudioSegmentLen sets to {@link #DEFAULT_5_PRIVATE},
         * the param of mAudioExpiredDay sets to {@link #DEFAULT_14_PRIVATE},
         * the param of grantPermisTimeout sets to {@link #DURATION_180}
         */
        public static AudioRecordConfig createDefault() {
            // prolongedRecordTime2 and microphoneBlock are not set here, so they stay 0 and null;
            // getProlongedRecordTime returns 600 * 1000 = 600000 ms.
            AudioRecordConfig config = new AudioRecordConfig();
            config.setAudioSegmentLen(DEFAULT_5_PRIVATE);
            config.setAudioExpiredDay(DEFAULT_14_PRIVATE);
            config.setMaxUploadRetry(DEFAULT_5_PRIVATE);
            config.setGrantPermisTimeout(DURATION_180);
            config.setProlongedRecordTime(DURATION_600);

            // The URLs are set to null explicitly, the same value a new instance already holds, so
            // callers must supply upload URLs before any upload.
            config.setUploadUrl(null);
            config.setSensitiveWordsUploadUrl(null);
            return config;
        }

        /**
         * the url to upload audio file
         */
        public String getUploadUrl() {
            return mUploadUrl;
        }

        public void setUploadUrl(String mUploadUrl) {
            this.mUploadUrl = mUploadUrl;
        }

        /**
         * get retry of max upload audio file to server
         */
        public int getMaxUploadRetry() {
            return mMaxUploadRetry;
        }

        public void setMaxUploadRetry(int mMaxUploadRetry) {
            this.mMaxUploadRetry = mMaxUploadRetry;
        }

        /**
         * @return The return value is in days
         */
        public int getAudioExpiredDay() {
            return mAudioExpiredDay;
        }

        public void setAudioExpiredDay(int mAudioExpiredDay) {
            this.mAudioExpiredDay = mAudioExpiredDay;
        }

        public int getAudioSegmentLen() {
            return mAudioSegmentLen;
        }

        public void setAudioSegmentLen(int mAudioSegmentLen) {
            this.mAudioSegmentLen = mAudioSegmentLen;
        }

        /**
         * get url to upload audio that sensitive words occurs
         */
        public String getSensitiveWordsUploadUrl() {
            return mSensitiveWordsUploadUrl;
        }

        public void setSensitiveWordsUploadUrl(String mSensitiveWordsUploadUrl) {
            this.mSensitiveWordsUploadUrl = mSensitiveWordsUploadUrl;
        }

        /**
         * configured in seconds, returned in milliseconds
         */
        public int getGrantPermisTimeout() {
            // The product is an int, so values above 2147483 seconds overflow; 180 gives 180000.
            return mGrantPermisTimeout * 1000;
        }

        public void setGrantPermisTimeout(int mGrantPermisTimeout) {
            this.mGrantPermisTimeout = mGrantPermisTimeout;
        }

        public int getProlongedRecordTime() {
            return mProlongedRecordTime * 1000;
        }

        public void setProlongedRecordTime(int mProlongedRecordTime) {
            this.mProlongedRecordTime = mProlongedRecordTime;
        }

        public int getProlongedRecordTime2() {
            // An unset value gives 0 ms, as with createDefault.
            return mProlongedRecordTime2 * 1000;
        }

        public void setProlongedRecordTime2(int mProlongedRecordTime2) {
            this.mProlongedRecordTime2 = mProlongedRecordTime2;
        }

        public MicrophoneBlock getMicrophoneBlock() {
            return mMicrophoneBlock;
        }

        public void setMicrophoneBlock(MicrophoneBlock mMicrophoneBlock) {
            this.mMicrophoneBlock = mMicrophoneBlock;
        }

        @Override
        public String toString() {
            // Prints the stored second values, not the millisecond values the getters return.
            return "AudioRecordConfig{" +
                    "mUploadUrl='" + mUploadUrl + '\'' +
                    ", mMaxUploadRetry=" + mMaxUploadRetry +
                    ", mAudioExpiredDay=" + mAudioExpiredDay +
                    ", mAudioSegmentLen=" + mAudioSegmentLen +
                    ", mSensitiveWordsUploadUrl=" + mSensitiveWordsUploadUrl +
                    ", mGrantPermisTimeout=" + mGrantPermisTimeout +
                    ", mProlongedRecordTime=" + mProlongedRecordTime +
                    ", mMicrophoneBlock=" + mMicrophoneBlock +
                    '}';
        }

        /**
         * Serializable so a block can be passed on its own, e.g. through an Intent or Bundle,
         * without the outer config.
         */
        public static class MicrophoneBlock implements Serializable {

            @SerializedName("text")
            private String mText;

            @SerializedName(value = "tts")
            private String mTts;

            /**
             * Read from the JSON array time_arr; null when the key is absent.
             */
            @SerializedName(value = "time_arr")
            private int[] mTimeArr;

            @SerializedName(value = "flag")
            private int mFlag;

            public String getText() {
                return mText;
            }

            public void setText(String mText) {
                this.mText = mText;
            }

            public String getTts() {
                return mTts;
            }

            public void setTts(String mTts) {
                this.mTts = mTts;
            }

            public int[] getTimeArr() {
                // Returns the stored array itself, so changes to it change this block.
                return mTimeArr;
            }

            public void setTimeArr(int[] mTitmeArr) {
                // Keeps the caller's array reference rather than a copy.
                this.mTimeArr = mTitmeArr;
            }

            public int getFlag() {
                return mFlag;
            }

            public void setFlag(int mFlag) {
                this.mFlag = mFlag;
            }

            @Override
            public String toString() {
                // Arrays.toString prints "null" for a missing array rather than throwing.
                return "MicrophoneBlock{" +
                        "mText=" + mText +
                        ", mTts=" + mTts +
                        ", mTitmeArr=" + Arrays.toString(mTimeArr) +
                        ", mFlag=" + mFlag +
                        '}';
            }
        }
    }
}
