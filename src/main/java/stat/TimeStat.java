/*
 * Times operations between start and stop using the wall clock and keeps a running total, a count
 * and an integer average. Each stop logs the label with these figures. start must come before each
 * stop, because stop subtracts whatever startTime last held.
 */
package stat;

import com.didi.sdk.logging.LoggerFactory;

import logger.Logger;

/**
 * 处理时长统计器
 * <p>
 */
public final class TimeStat {

    /**
     * 日志管理器
     */
    public final Logger logger = LoggerFactory.getLogger("TimeStat");
    /**
     * 是否启用
     */
    public final boolean enabled;
    /**
     * 统计器标签
     */
    public String label;
    /**
     * 开始记录时间戳
     */
    public long startTime;
    /**
     * 累计耗时
     */
    public long totalTime;
    /**
     * 累计处理数量
     */
    public long operationCount;
    /**
     * 平均耗时
     */
    public long averageTime;

    /**
     * 使用标签构造一个统计器
     *
     * @param tag 统计器标签
     */
    public TimeStat(String tag) {
        enabled = true;
        this.label = tag;
    }

    public long getAverageTime() {
        return averageTime;
    }

    /**
     * 开始统计耗时，记录本次开始时间戳
     */
    public void start() {
        // Overwrites the previous timestamp, so a second start before stop drops the earlier
        // interval.
        startTime = System.currentTimeMillis();
    }

    /**
     * 处理数量+1、结束本次操作耗时统计、重新计算平均耗时
     *
     * @return 本次总耗时
     */
    public long stop() {
        // This local shadows the field and holds only this interval; it is based on
        // currentTimeMillis, so a clock change during timing skews it.
        long totalTime = System.currentTimeMillis() - startTime;
        this.totalTime += totalTime;
        // The count is incremented before the division below, so the divisor is always at least 1.
        ++this.operationCount;
        // Integer division truncates: a total of 250 ms over 3 operations gives an average of 83.
        averageTime = this.totalTime / operationCount;
        logger.info(label + ": total operation: " + operationCount + ", process time: " + totalTime + "ms, avg time: " + averageTime + "ms");
        return totalTime;
    }

}
