/*
 * Keeps a short history of system location fixes in three lists that share one ReentrantLock: raw
 * Location objects capped by count, and two lists of converted DIDILocation fixes called primary
 * and secondary. addLocation checks each incoming fix and appends it to the raw list. It then
 * converts the fix, ages out both converted lists, and lets addValidDistLocToList decide whether
 * the fix extends or replaces the primary track or goes to the secondary list.
 * getLastLocationIfReady returns the newest primary fix only once the primary list has reached
 * minPrimarySize. Because the lock is reentrant, the locked methods can call each other, for
 * example addValidDistLocToList calling getLastLocation and replaceLastLocation.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

public class DIDISystemLocationMultiCache {
    public final LinkedList<DIDILocation> primaryLocations = new LinkedList<>();
    public final LinkedList<DIDILocation> secondaryLocations = new LinkedList<>();
    public final LinkedList<Location> rawLocations = new LinkedList<>();
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * Lazily created singleton; the field is volatile so the double-checked locking in getInstance
     * never hands out a partly constructed cache.
     */
    public volatile static DIDISystemLocationMultiCache instance;

    public static DIDISystemLocationMultiCache getInstance() {
        if (instance == null) {
            synchronized (DIDISystemLocationMultiCache.class) {
                if (instance == null) {
                    instance = new DIDISystemLocationMultiCache();
                }
            }
        }
        return instance;
    }

    /**
     * Assigned once from ApolloProxy in the constructor and never reassigned here; every threshold
     * used below comes from it.
     */
    public final ApolloProxy.SysLocCacheParams cacheParams;

    private DIDISystemLocationMultiCache() {
        cacheParams = ApolloProxy.getSysLocCacheParams();
    }

    /**
     * Drops entries from the head, the oldest end, until the size is at most maxSize, so 5 entries
     * with maxSize 3 lose the first two.
     */
    public final void trimLocations(LinkedList<Location> histories, int maxSize) {
        lock.lock();

        try {
            while (histories.size() > maxSize) {
                histories.removeFirst();
            }
        } finally {
            lock.unlock();
        }
    }

    public final DIDILocation getLastLocation(LinkedList<DIDILocation> histories) {
        lock.lock();
        try {
            return histories.size() > 0 ? histories.getLast() : null;
        } finally {
            lock.unlock();
        }
    }

    public void clearRawLocations() {
        lock.lock();
        try {
            rawLocations.clear();
        } finally {
            lock.unlock();
        }
    }

    public void addLocation(Location location) {
        if (!cacheParams.enabled) {
            return;
        }
        if (!Utils.isValidLocation(location)) {
            LogHelper.log("[DIDILocationHistoryCache] => isDIDILocationCorrect=false");
            return;
        }
        lock.lock();
        try {
            // Trimming happens before the add, so after the add the raw list holds at most
            // rawMaxSize + 1 entries.
            trimLocations(rawLocations, cacheParams.rawMaxSize);
            rawLocations.add(location);
        } finally {
            lock.unlock();
        }

        // The converted fix is tagged as a GPS fix and stamped with the current wall-clock time.
        DIDILocation didiLocation = DIDILocation.fromLocation(location, LocationManager.GPS_PROVIDER, 1, System.currentTimeMillis());

        // Stale entries are removed first so that the distance and speed checks below compare only
        // against fixes still within their age limit.
        expireLocations(primaryLocations, cacheParams.maxListSize, cacheParams.primaryMaxAge);
        expireLocations(secondaryLocations, cacheParams.maxListSize, cacheParams.secondaryMaxAge);

        // 将新产生的位置加入到集合中
        try {
            // A false result means the primary track rejected the fix, so it is kept in the
            // secondary list instead; true also covers a replaced last fix and a first fix dropped
            // for poor accuracy.
            if (!addValidDistLocToList(didiLocation)) {
                lock.lock();
                try {
                    secondaryLocations.add(didiLocation);
                } finally {
                    lock.unlock();
                }
            }
        } catch (IllegalStateException ise) {
            // A fix with a time earlier than the last primary fix ends up here and is stored in
            // neither converted list, though it is already in the raw list.
            LogHelper.log("[DIDILocationHistoryCache] => addValidDistLocToList IllegalStateException" + ":" + ise.getMessage());
        }
    }

    public DIDILocation getLastLocationIfReady() {
        DIDILocation last = null;
        // Reads the primary size before taking the lock, then hands out the newest fix only when
        // enough fixes have been accepted.
        if (primaryLocations.size() >= cacheParams.minPrimarySize) {
            last = getLastLocation(primaryLocations);
        }
        return last;
    }

    /**
     * Removes entries whose age exceeds maxAge, measured against SystemClock.elapsedRealtime, so
     * getElapsedTime must use that clock. For example, with now 20000 and maxAge 5000, an entry at
     * 14000 is 6000 old and removed. The list is then capped to maxSize from the oldest end.
     */
    public final void expireLocations(LinkedList<DIDILocation> histories, int maxSize, int maxAge) {
        lock.lock();
        try {
            long ts = SystemClock.elapsedRealtime();
            final Iterator<DIDILocation> iterator = histories.iterator();
            while (iterator.hasNext()) {
                if ((ts - iterator.next().getElapsedTime()) > maxAge) {
                    iterator.remove();
                }
            }
            while (histories.size() > maxSize) {
                histories.removeFirst();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns true when the fix was consumed by the primary list (added, replaced, or deliberately
     * dropped) and false when it belongs in the secondary list; throws if the time goes backwards.
     */
    public final boolean addValidDistLocToList(final DIDILocation location) throws IllegalStateException {
        lock.lock();

        try {
            // 初始位置, 看看精度是否符合要求, 并考虑是否入集
            final boolean isEmpty = primaryLocations.isEmpty();
            if (isEmpty) {
                // The first fix is kept only if its accuracy radius is at most minAccuracy; either
                // way it is not passed to the secondary list.
                if (location.getAccuracy() <= cacheParams.minAccuracy) {
                    primaryLocations.add(location);
                }
                return true;
            }

            // 和最后一个位置进行比较, 获取位置间的时间和距离差
            final DIDILocation lastLocation = getLastLocation(primaryLocations);
            if (lastLocation == null) {
                throw new IllegalStateException("lastLocation is null");
            }

            final double S = EvilTransform.calculateDistance(lastLocation.getLatitude(), lastLocation.getLongitude(),
                    location.getLatitude(), location.getLongitude());
            // T is in whole seconds and truncated, so a 2500 ms gap gives T = 2.
            long T = (location.getTime() - lastLocation.getTime()) / 1000L;
            if (T < 0) {
                throw new IllegalStateException("location time back=" + T);
            }

            // 如果两个位置间的距离小于一个值, 则采用最新位置替换最后一个位置的方式
            if (S < cacheParams.nearDistance) {
                replaceLastLocation(primaryLocations, location);
                return true;
            }

            // 计算速度是否满足要求
            final long tmpT = (T == 0L) ? 1L : T;
            final double N = S / tmpT;
            if (N < cacheParams.maxSpeed) {
                // 次集合参数不大于0时直接加入主集合
                if (cacheParams.minSecondarySize <= 0) {
                    primaryLocations.add(location);
                    return true;
                }
                // 处理次集合中没有位置的情况
                final DIDILocation lastSecondLocation = getLastLocation(secondaryLocations);
                if (lastSecondLocation == null) {
                    primaryLocations.add(location);
                    return true;
                }

                final double S2 = EvilTransform.calculateDistance(lastSecondLocation.getLatitude(), lastSecondLocation.getLongitude(),
                        location.getLatitude(), location.getLongitude());

                // When the fix is nearer the latest secondary fix than the last primary fix, it is
                // sent to the secondary list. For example, S = 120 and S2 = 40 returns false.
                if (S2 < S) {
                    return false;
                }

                primaryLocations.add(location);
                return true;
            }
        } finally {
            lock.unlock();
        }

        // Reached when the implied speed is at least maxSpeed; the jump is judged implausible for
        // the primary track.
        return false;
    }

    public ArrayList<Location> getRawLocations() {
        lock.lock();
        try {
            // Returns a copy taken under the lock, so callers can iterate it without holding the
            // lock.
            return new ArrayList<>(rawLocations);
        } finally {
            lock.unlock();
        }
    }

    public final void replaceLastLocation(LinkedList<DIDILocation> locations, final DIDILocation newLocation) {
        lock.lock();

        try {
            // On an empty list this does nothing, so the new fix is not added either.
            if (!locations.isEmpty()) {
                locations.removeLast();
                locations.add(newLocation);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * The raw list is left as is; clearRawLocations empties it separately.
     */
    public void clearLocations() {
        lock.lock();
        try {
            primaryLocations.clear();
            secondaryLocations.clear();
        } finally {
            lock.unlock();
        }
    }


}
