/*
 * Shared tuning constants; interface fields are implicitly public, static and final, so
 * implementers and other code read them directly.
 */
package o00;

/**
 * 调优用的常量配置
 */
public interface TuningConfig {

    static final float SAMPLE_RATE_FACTOR = 0.3f;

    static final boolean ENABLED = true;

    static final long MIN_EVENT_INTERVAL_MS = 50L;

    static final int BATCH_SIZE = 50;

    static final int BUFFER_SIZE = 1024;

    static final long DEFAULT_TIMEOUT_MS = 1000L;

    static final long SHORT_DELAY_MS = 400L;

    static final int MAX_RETRY_COUNT = 10;

    static final long LONG_DELAY_MS = 600L;

    static final long MAX_IDLE_SECONDS = 60L;
}
