/*
 * Holds time-stamped track records in arrival order and checks each add against the last accepted
 * record. Those checks can enforce a minimum spacing between timestamps and reject a repeated
 * timestamp. After an accepted add, the queue and expiryMillis go to SystemUtils.removeExpired,
 * and lastItem moves to the new record. Readers either copy a filtered snapshot, remove
 * everything, or inspect the oldest record.
 */
package app.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.tracklib.model.TrackData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.util2.Logger2;
import app.util2.SystemUtils;

/**
 * 缓存集合类，用于存储和管理缓存项.
 */
public class CacheCollection<T extends TrackData> {
    public static final String TAG = "CacheCollection";

    /**
     * ConcurrentLinkedQueue lets adds and drains run on different threads. Its iterators are
     * weakly consistent, and size() walks the whole queue.
     */
    public Queue<T> items = new ConcurrentLinkedQueue<>();

    /**
     * Only add updates this field. clear and drainAll leave it in place, so the spacing and
     * duplicate checks keep comparing against a record the queue no longer holds.
     */
    public T lastItem;

    public long expiryMillis;

    /**
     * Zero or a negative value turns the spacing check off.
     */
    public long minIntervalMillis = 0;

    /**
     * The one-argument constructor sets this to true.
     */
    public boolean allowDuplicate;

    /**
     * 构造函数.
     *
     * @param expiryMillis 过期时间，单位为毫秒
     */
    public CacheCollection(long expiryMillis) {
        this(expiryMillis, true);
    }

    /**
     * 构造函数.
     *
     * @param expiryMillis  过期时间，单位为毫秒
     * @param allowDuplicate 是否允许重复添加相同时间戳的项
     */
    public CacheCollection(long expiryMillis, boolean allowDuplicate) {
        this.expiryMillis = expiryMillis;
        this.allowDuplicate = allowDuplicate;
    }

    /**
     * 将缓存集合转换为数组列表.
     *
     * @return 数组列表
     */
    public List<T> toList() {
        return new ArrayList<>(items);
    }

    /**
     * 设置是否允许重复.
     *
     * @param allowDuplicate 是否允许重复
     */
    public void setAllowDuplicate(boolean allowDuplicate) {
        this.allowDuplicate = allowDuplicate;
    }

    /**
     * 判断是否有足够的间隔时间添加新的项.
     *
     * @param item 要添加的项
     * @return 如果有足够的间隔时间，返回 true；否则返回 false
     */
    public final boolean isSpacedEnough(@NonNull T item) {
        // Example with a 1000 ms interval and lastItem at 5000: 5600 gives a diff of 600 and is
        // rejected, 6000 passes, and 4000 gives -1000 and passes, because earlier or equal
        // timestamps are never held back here.
        if (this.minIntervalMillis > 0 && this.lastItem != null) {
            long diff = item.getTimeStamp() - this.lastItem.getTimeStamp();
            return diff <= 0 || diff >= this.minIntervalMillis;
        }

        return true;
    }

    /**
     * 获取最小间隔时间.
     *
     * @return 最小间隔时间，单位为毫秒
     */
    public long getMinIntervalMillis() {
        return minIntervalMillis;
    }

    /**
     * 添加项到缓存集合中.
     *
     * @param item 要添加的项
     */
    public void add(T item) {
        // Both checks must read lastItem before it is replaced below. Null items are dropped
        // without notice.
        if (item != null && isSpacedEnough(item) && isNotDuplicate(item)) {
            items.add(item);
            SystemUtils.removeExpired(items, expiryMillis);
            lastItem = item;
        }
    }

    /**
     * 判断是否可作为非重复项添加.
     *
     * @param item 要判断的项
     * @return 允许重复、尚无上一项或时间戳与上一项不同时返回 true；否则返回 false
     */
    public final boolean isNotDuplicate(@NonNull T item) {
        // With allowDuplicate false, only an exact timestamp match with the last accepted record
        // is rejected. Equal timestamps further back in the queue are not checked.
        return this.allowDuplicate ||
                this.lastItem == null ||
                item.getTimeStamp() != this.lastItem.getTimeStamp();
    }

    /**
     * 设置最小间隔时间.
     *
     * @param interval 最小间隔时间，单位为毫秒
     */
    public void setMinIntervalMillis(long interval) {
        this.minIntervalMillis = interval;
    }

    /**
     * 判断缓存集合是否为空.
     *
     * @return 如果为空，返回 true；否则返回 false
     */
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * 设置过期时间.
     *
     * @param expiryMillis 过期时间，单位为毫秒
     */
    public void setExpiryMillis(long expiryMillis) {
        this.expiryMillis = expiryMillis;
    }

    /**
     * 取出缓存集合中的所有项.
     *
     * @return 包含所有项的列表
     */
    public List<T> drainAll() {
        List<T> list = new LinkedList<>();
        T item;

        // Polling until null removes items one at a time, so records added concurrently may land
        // in this list or be left for the next drain.
        while ((item = items.poll()) != null) {
            list.add(item);
        }

        return list;
    }

    /**
     * 获取指定时间范围内的项.
     *
     * @param startTimeStamp 开始时间戳
     * @param endTimeStamp 结束时间戳
     * @return 包含指定时间范围内的项的列表
     */
    public List<T> getInRange(long startTimeStamp, long endTimeStamp) {
        Logger2.log("[" + TAG + "] startMillis: " + startTimeStamp + " endMillis: " + endTimeStamp
                + " size: " + this.items.size());

        List<T> list = new LinkedList<>();
        // The range is half-open. With 1000 and 2000, a record at 1000 is returned and one at 2000
        // is not. A zero or negative bound, or an end that is not after the start, yields an empty
        // list.
        if (startTimeStamp > 0 && endTimeStamp > 0 && endTimeStamp > startTimeStamp) {
            for (T item : items) {
                if (item.getTimeStamp() >= startTimeStamp && item.getTimeStamp() < endTimeStamp) {
                    list.add(item);
                }
            }
        }

        return list;
    }

    /**
     * 获取最后添加的项.
     *
     * @return 最后添加的项，尚未添加过时返回 null
     */
    @Nullable
    public T getLastItem() {
        return lastItem;
    }

    /**
     * 清空缓存集合.
     */
    public void clear() {
        this.items.clear();
    }

    /**
     * 判断第一个缓存项是否已经过期
     *
     * @param maxRangeTime 最大时长，单位为毫秒
     * @return 最早的项存在且距今已达到该时长时返回 true
     */
    public boolean isExpired(long maxRangeTime) {
        T first = peekOldest();
        long nowTime = System.currentTimeMillis();

        // Timestamps are compared with System.currentTimeMillis, so they are read as epoch
        // milliseconds. An empty collection never counts as expired.
        return first != null && nowTime - first.getTimeStamp() >= maxRangeTime;
    }


    /**
     * 获取缓存集合中最后指定数量的项.
     *
     * @param count 项的数量
     * @return 包含最后指定数量的项的列表
     */
    public List<T> takeLast(int count) {
        List<T> list = new ArrayList<>(count);

        // Example: five items and count 2 give start 3, so the loop adds the items at positions 4
        // and 5. When count exceeds the size, start clamps to 0 and every item is copied.
        int start = items.size() - count;
        if (start < 0) {
            start = 0;
        }

        int index = 0;
        for (T item : items) {
            index++;
            if (index > start) {
                list.add(item);
            }
        }

        return list;
    }

    /**
     * 获取最老的一个缓存项
     *
     * @return 最早加入的项，集合为空时返回 null
     */
    public T peekOldest() {
        return items.peek();
    }

    /**
     * 获取缓存集合的大小.
     *
     * @return 缓存集合的大小
     */
    public int size() {
        return items.size();
    }

    /**
     * 获取过期时间.
     *
     * @return 过期时间，单位为毫秒
     */
    public long getExpiryMillis() {
        return expiryMillis;
    }
}
