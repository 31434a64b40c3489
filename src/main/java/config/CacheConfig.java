/*
 * Static cache settings: lifetimes and intervals in milliseconds, capacities as entry counts.
 */
package config;

public class CacheConfig {

    public static boolean debugEnabled = false;

    public static long shortTtlMs = 10L;

    public static long ttlMs = 60_000L;

    public static int defaultCapacity = 200;

    public static final long minIntervalMs = 10;

    /**
     * Seven days, which is 604,800,000 ms.
     */
    public static long maxAgeMs = 7L * 24 * 60 * 60 * 1000L;

    public static final boolean strictMode = false;

    public static int capacity = 200;

    public static long retentionMs = 7L * 24 * 60 * 60 * 1000L; // 默认 7 天

    public static final long cleanupIntervalMs = 60_000L;
}
