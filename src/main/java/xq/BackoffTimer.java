package xq;

import androidx.annotation.RestrictTo;

/**
 * 重复尝试 多久安排一次重试
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BackoffTimer {
    public static final long INITIAL_BACKOFF = 20;
    public static long UNSET = -1;
    /**
     * Ceiling of 327680 ms; growth stops once the current backoff reaches it.
     */
    public static long MAX_BACKOFF = 20 * 1024 * 16;

    public long backoff = INITIAL_BACKOFF;
    public long lastAttempt = UNSET;
    public long nextAttempt;

    public BackoffTimer() {
        nextAttempt = System.currentTimeMillis() + nextBackoff();
    }

    /**
     * Sets the last attempt timestamp.
     */
    public void setLastAttempt(long when) {
        this.lastAttempt = when;
    }

    public final long nextBackoff() {
        long result = backoff;
        if (result < MAX_BACKOFF) {
            // just quadruple each retry.
            backoff *= 4;
        }
        return result;
    }

    public final long resolveAttemptTime() {
        // Falls back to the current time until setLastAttempt is called.
        return (lastAttempt != UNSET ? lastAttempt : System.currentTimeMillis());
    }

    /**
     * Returns whether the next attempt is still due later; otherwise schedules the following one.
     */
    public boolean isBackingOff() {
        long now = resolveAttemptTime();
        // On a due attempt the next one is scheduled from now using the grown backoff.
        if (now > nextAttempt) {
            nextAttempt = now + nextBackoff();
            return false;
        }
        return true;
    }
}
