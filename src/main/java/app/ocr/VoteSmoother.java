/*
 * Decides when a recognized card number is stable. A value equal to the previous call's value is
 * returned at once and clears the collector; otherwise it becomes the new last value, is
 * collected, and the collector's extractBest() result is returned. lastValue is left unchanged
 * after a match, so a third identical value in a row also returns at once.
 */
package app.ocr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 文件描述：卡号结果投票，连续两次相同的结果直接返回
 */
public class VoteSmoother extends ResultTransformer {

    public final CardNumberCollector collector = new CardNumberCollector(9);
    @Nullable
    public String lastValue;

    @Override
    public String transform(@NonNull String value) {
        if (value.equals(lastValue)) {
            // 视为有效，并重置投票器
            collector.clear();
            return value;
        } else {
            lastValue = value;
        }
        
        // 收集结果并投票
        collector.add(value);
        return collector.extractBest();
    }
}
