/*
 * Keeps a TimeDiff start/end pair for each link id in entries, plus a default pair built from the
 * Route config. No method here puts into entries, so callers fill the public map. setActiveId then
 * moves the anchor, blanking the pairs at or before it and resetting later ones to config values.
 * updateEntry and updateDefaultEntry change only pairs that are still set, and each success marks
 * the cache dirty, while setActiveId clears the flag.
 */
package app.navigation.route;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.didi.hawaii.utils.HWSystem;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存路线分段的 endtime。
 *
 */
public final class RouteCache {
    @NonNull
    public final TimeDiff defaultEntry;

    /**
     * Sentinel for a cleared time. Integer.MIN_VALUE in either field makes the whole pair unset,
     * and the getters then report 0.
     */
    public static final int UNSET_VALUE = Integer.MIN_VALUE;

    public static class TimeDiff {
        public int startTime;
        public int endTime;
        /**
         * 所在 link 的 id
         */
        public final int id;

        public TimeDiff(final int id, final int start, final int end) {
            this.id = id;
            this.startTime = start;
            this.endTime = end;
        }

        // 设置结束时间并返回设置的值
        public static int setEndTime(TimeDiff diff, int endTime) {
            diff.endTime = endTime;
            return endTime;
        }

        // 设置开始时间并返回设置的值
        public static int setStartTime(TimeDiff diff, int startTime) {
            diff.startTime = startTime;
            return startTime;
        }

        public int getId() {
            return this.id;
        }

        public boolean isUnset() {
            return startTime == UNSET_VALUE || endTime == UNSET_VALUE;
        }

        /**
         * 结束时间，未设置时为 0
         */
        public int getEndTime() {
            if (isUnset()) {
                return 0;
            }
            return this.endTime;
        }


        /**
         * 开始时间，未设置时为 0
         */
        public int getStartTime() {
            if (isUnset()) {
                return 0;
            }
            return this.startTime;
        }

        /** End minus start, 0 while unset. */
        public int getDuration() {
            // For start 120 and end 500 this gives 380. If either field holds the sentinel, both
            // getters return 0, so the result is 0.
            return getEndTime() - getStartTime();
        }

        public void setTimes(int startTime, int endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /**
     * linkId -> TimeDiff
     */
    @SuppressLint("UseSparseArrays")
    public final Map<Integer, TimeDiff> entries = new HashMap<>();

    public final Route config;
    /**
     * Stays -1 until setActiveId runs; volatile makes a write from one thread visible to readers
     * on other threads.
     */
    public volatile int activeId = -1;

    public boolean dirty;

    public RouteCache(final Route config) {
        this.config = config;
        // A positive timeoutSeconds wins; otherwise minutes are converted to seconds, so
        // timeoutMinutes 5 gives a default start of 300. The end slot takes maxDistance.
        if (config.timeoutSeconds > 0) {
            defaultEntry = new TimeDiff(-1, config.timeoutSeconds,
                    config.maxDistance);
        } else {
            defaultEntry = new TimeDiff(-1, config.timeoutMinutes * 60,
                    config.maxDistance);
        }
    }

    /**
     * 最后一次发生变化的时间
     */
    public long lastUpdateTime = 0;

    public final void markUsed() {
        if (!dirty) {
            dirty = true;
        }
        // The timestamp is refreshed on every call, even when the flag was already set.
        lastUpdateTime = HWSystem.currentTime();
    }

    public boolean updateEntry(final int linkId, final int start, final int end) {
        final TimeDiff entry = entries.get(linkId);
        // A missing link, or a pair blanked by setActiveId, is left alone and does not mark the
        // cache, so passed links stay unset until a later reset.
        if (entry == null || entry.isUnset()) {
            return false;
        }
        markUsed();
        TimeDiff.setEndTime(entry, end);
        TimeDiff.setStartTime(entry, start);
        return true;
    }

    public void setActiveId(final int anchorLinkId) {
        dirty = false;
        activeId = anchorLinkId;

        // With anchor 7 and keys 5, 7 and 9, keys 5 and 7 become unset, while 9 gets
        // timeoutMinutes*60 and maxDistance. Null values are skipped.
        for (Map.Entry<Integer, TimeDiff> entry : entries.entrySet()) {
            final TimeDiff diff = entry.getValue();
            if (diff == null) {
                continue;
            }
            // 将已经通过的 link id 的时间重置
            if (entry.getKey() <= activeId) {
                TimeDiff.setEndTime(diff, UNSET_VALUE);
                TimeDiff.setStartTime(diff, UNSET_VALUE);
            }
            // 将未通过的 link id 的时间设置为默认值
            else {
                diff.setTimes(config.timeoutMinutes * 60, config.maxDistance);
            }
        }

    }

    public TimeDiff getEntry(final int linkId) {
        return entries.get(linkId);
    }

    public void clear() {
        entries.clear();
    }

    /**
     * 最近是否有缓存被更新
     */
    public boolean isDirty() {
        return dirty;
    }

    public void refreshDefaultEntry() {
        // Writes both fields, so a default pair holding the sentinel becomes set again.
        defaultEntry.setTimes(config.timeoutMinutes * 60, config.maxDistance);
    }

    public TimeDiff getDefaultEntry() {
        return defaultEntry;
    }

    public boolean updateDefaultEntry(final int start, final int end) {

        if (defaultEntry.isUnset()) {
            return false;
        }

        markUsed();

        TimeDiff.setStartTime(defaultEntry, start);
        TimeDiff.setEndTime(defaultEntry, end);
        return true;
    }

    /**
     * 获取最后更新时间.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

}
