/*
 * Holds the scan timeout, a scan mode and three optional lists: detect filters, recognition
 * filters and result transformers, which BankcardScanner.onFrame applies in that order. Instances
 * come from Builder. Its add methods create a list on first use, while its set methods and
 * copyFrom store the given list reference without copying it.
 */
package app.ocr;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.didi.aoe.bankocr.model.RecongnitionInfo;
import com.didi.aoe.bankocr.model.pojo.DetectInfo;

import java.util.ArrayList;
import java.util.List;

import filter.Filter;
import transform.Transformer;

/**
 * 文件描述：识别参数设置
 */
public final class ScanConfig {

    /**
     * Five minutes, that is 300000 ms, used whenever a builder's timeout is left unset.
     */
    public static final long DEFAULT_TIMEOUT_MS = 5L * 1000 * 60;

    public long timeoutMs;
    public int scanMode;
    /**
     * A null list makes onFrame skip that stage entirely.
     */
    @Nullable
    public List<Filter<DetectInfo>> detectFilters;
    @Nullable
    public List<Filter<RecongnitionInfo>> recognitionFilters;
    @Nullable
    public List<Transformer<String, String>> resultTransformers;

    /**
     * Stores the list references as given, so later changes to those lists show through the
     * getters.
     */
    public ScanConfig(long timeoutMs,
                      int scanMode,
                      @Nullable List<Filter<DetectInfo>> detectFilters,
                      @Nullable List<Filter<RecongnitionInfo>> recognitionFilters,
                      @Nullable List<Transformer<String, String>> resultTransformers) {
        this.timeoutMs = timeoutMs;
        this.scanMode = scanMode;
        this.detectFilters = detectFilters;
        this.recognitionFilters = recognitionFilters;
        this.resultTransformers = resultTransformers;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    @Nullable
    public List<Transformer<String, String>> getResultTransformers() {
        return resultTransformers;
    }

    @Nullable
    public List<Filter<DetectInfo>> getDetectFilters() {
        return detectFilters;
    }

    @Nullable
    public List<Filter<RecongnitionInfo>> getRecognitionFilters() {
        return recognitionFilters;
    }

    public int getScanMode() {
        return scanMode;
    }

    public static class Builder {
        /**
         * Starts at the default, so build() without setTimeoutMs yields five minutes.
         */
        public long timeoutMs = DEFAULT_TIMEOUT_MS;

        public int scanMode;

        public List<Filter<DetectInfo>> detectFilters;

        public List<Filter<RecongnitionInfo>> recognitionFilters;

        public List<Transformer<String, String>> resultTransformers;

        public Builder setTimeoutMs(@IntRange(from = 100) long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Builder setDetectFilters(List<Filter<DetectInfo>> detectFilters) {
            this.detectFilters = detectFilters;
            return this;
        }

        public ScanConfig build() {
            return new ScanConfig(this.timeoutMs, this.scanMode, this.detectFilters, this.recognitionFilters, this.resultTransformers);
        }

        /**
         * Creates the list on the first add. If the list came from setResultTransformers or
         * copyFrom, the item is appended to that shared list.
         */
        public Builder addResultTransformer(Transformer<String, String> resultTransformer) {
            if (this.resultTransformers == null) {
                this.resultTransformers = new ArrayList<>();
            }
            this.resultTransformers.add(resultTransformer);
            return this;
        }

        public Builder setResultTransformers(List<Transformer<String, String>> resultTransformers) {
            this.resultTransformers = resultTransformers;
            return this;
        }

        public Builder setScanMode(final int scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public Builder setRecognitionFilters(List<Filter<RecongnitionInfo>> recognitionFilters) {
            this.recognitionFilters = recognitionFilters;
            return this;
        }

        public Builder addDetectFilter(Filter<DetectInfo> detectFilter) {
            if (this.detectFilters == null) {
                this.detectFilters = new ArrayList<>();
            }
            this.detectFilters.add(detectFilter);
            return this;
        }

        /**
         * Copies the scalar fields but shares the three lists with the source config, so any add
         * call afterwards also changes the source's lists.
         */
        public Builder copyFrom(final ScanConfig config) {
            setTimeoutMs(config.timeoutMs);
            setScanMode(config.scanMode);
            setDetectFilters(config.detectFilters);
            setRecognitionFilters(config.recognitionFilters);
            setResultTransformers(config.resultTransformers);
            return this;
        }

        public Builder addRecognitionFilter(Filter<RecongnitionInfo> recognitionFilter) {
            if (this.recognitionFilters == null) {
                this.recognitionFilters = new ArrayList<>();
            }
            this.recognitionFilters.add(recognitionFilter);
            return this;
        }
    }
}
