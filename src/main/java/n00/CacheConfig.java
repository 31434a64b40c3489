/*
 * Holds immutable cache settings: every field is final and is set by one of two constructors. The
 * getters convert the time values to milliseconds or seconds using each value's stored unit. The
 * no-argument constructor supplies the defaults, which are also exposed as the shared DEFAULT
 * instance.
 */
package n00;

import java.util.concurrent.TimeUnit;

public final class CacheConfig {
    public final Object tag;
    public final String name;
    public final long keepAliveTime;
    public final TimeUnit keepAliveUnit;
    public final long maxAge;
    public final TimeUnit maxAgeUnit;
    public final long interval;
    public final int capacity;
    public final int bufferSize;
    public final long initialDelay;
    public final boolean enabled;
    public final int maxRetries;

    public CacheConfig() {
        this.tag = null;
        this.name = null;
        this.initialDelay = 0;
        this.keepAliveTime = 60;
        this.keepAliveUnit = TimeUnit.SECONDS;
        this.maxAge = 600;
        // Max age reuses the keep-alive unit, so the default of 600 means 600 seconds, or ten
        // minutes.
        this.maxAgeUnit = keepAliveUnit;
        this.interval = 1000;
        this.capacity = 50;
        this.bufferSize = 1024;
        this.enabled = true;
        this.maxRetries = 10;
    }

    /**
     * This one instance is shared; because every field is final, no caller can change it.
     */
    public static final CacheConfig DEFAULT = new CacheConfig();

    public long getInitialDelay() {
        return initialDelay;
    }

    public long getMaxAgeMillis() {
        // With the defaults, 600 seconds becomes 600000 ms. TimeUnit.convert saturates at
        // Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing.
        return TimeUnit.MILLISECONDS.convert(maxAge, maxAgeUnit);
    }

    public long getKeepAliveMillis() {
        return TimeUnit.MILLISECONDS.convert(keepAliveTime, keepAliveUnit);
    }

    public String getName() {
        return name;
    }

    public long getKeepAliveSeconds() {
        // Converting to a coarser unit truncates. For example, 1500 milliseconds gives 1 second.
        return TimeUnit.SECONDS.convert(keepAliveTime, keepAliveUnit);
    }

    public long getMaxAgeSeconds() {
        return TimeUnit.SECONDS.convert(maxAge, maxAgeUnit);
    }


    public int getBufferSize() {
        return bufferSize;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Object getTag() {
        return tag;
    }

    public long getInterval() {
        return interval;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    @Override
    public String toString() {
        // String concatenation turns a null tag into the text null instead of throwing.
        return "" + tag;
    }
    
    /**
     * No argument is checked. A null unit makes the matching conversion getters throw
     * NullPointerException.
     */
    public CacheConfig(Object tag, String name, long initialDelay,
                         long keepAliveTime, TimeUnit keepAliveUnit,
                         long maxAge, TimeUnit maxAgeUnit, long interval,
                         int capacity, int bufferSize, boolean enabled,
                         int maxRetries) {
        this.tag = tag;
        this.name = name;
        this.initialDelay = initialDelay;
        this.keepAliveTime = keepAliveTime;
        this.keepAliveUnit = keepAliveUnit;
        this.maxAge = maxAge;
        this.maxAgeUnit = maxAgeUnit;
        this.interval = interval;
        this.capacity = capacity;
        this.bufferSize = bufferSize;
        this.enabled = enabled;
        this.maxRetries = maxRetries;
    }
}
