/*
 * Collects card-number strings read by OCR into buckets by length (13 to 19 characters) and, once
 * enough have arrived, merges them into one result. isReady counts strings across all buckets and
 * gates the other steps. add drops strings of other lengths, and it first empties every bucket if
 * the threshold was already reached. extractBest picks the fullest bucket, votes on each character
 * position when that bucket holds more than two strings, and then clears all buckets.
 */
package app.ocr;

import android.util.SparseArray;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CardNumberCollector {
    public static final int MIN_LENGTH = 13;
    public static final int MAX_LENGTH = 19;

    /**
     * The constructor creates one list for every length from MIN_LENGTH to MAX_LENGTH. The other
     * methods call get(i) without a null check, so they rely on every key in that range being
     * present.
     */
    public final SparseArray<List<String>> numbersByLength;
    /**
     * Total count across all buckets at which isReady turns true. The field is public and mutable,
     * so a new value applies on the next isReady call.
     */
    public int threshold;

    public CardNumberCollector(@IntRange(from = 1) int threshold) {
        numbersByLength = new SparseArray<>();
        this.threshold = threshold;
        for (int i = MIN_LENGTH; i <= MAX_LENGTH; i++) {
            numbersByLength.append(i, new ArrayList<String>());
        }
    }

    public boolean isReady() {
        int sum = 0;
        for (int i = MIN_LENGTH; i <= MAX_LENGTH; i++) {
            sum += numbersByLength.get(i).size();
        }
        return sum >= threshold;
    }

    public void add(@NonNull String cardNumber) {
        if (isReady()) { // 如果已经收集够了，那么先自动重置
            clear();
        }
        // The reset above runs before this length check, so a string of the wrong length that
        // arrives when the collector is ready still wipes the collected data.
        if (MIN_LENGTH <= cardNumber.length() && MAX_LENGTH >= cardNumber.length()) {
            numbersByLength.get(cardNumber.length()).add(cardNumber);
        }
    }

    public void clear() {
        for (int i = MIN_LENGTH; i <= MAX_LENGTH; i++) {
            numbersByLength.get(i).clear();
        }
    }

    /**
     * 收集足够时调用该方法会使原有的数据失效
     * <p>
     * 调用了 {@link #clear()} 方法
     * 取得大多数相同长度的卡号，如果数量不超过2，那么只取第一个卡号
     *
     * @return 提取到的卡号，卡号位数不足或为空则返回空
     */
    public String extractBest() {
        String best = null;
        if (isReady()) {
            List<String> largestGroup = null;
            for (int i = MIN_LENGTH; i <= MAX_LENGTH; i++) {
                // The strict less-than keeps the shorter length on ties. With three strings of
                // length 16 and three of length 19, the length-16 bucket wins.
                if (largestGroup == null || largestGroup.size() < numbersByLength.get(i).size()) {
                    largestGroup = numbersByLength.get(i);
                }
            }
            if (largestGroup != null) {
                if (largestGroup.size() > 2) { // 多于 2 个数才进行分析
                    StringBuffer sb = new StringBuffer(largestGroup.get(0).length());
                    // Every string in the bucket has the same length, so the first string's length
                    // bounds charAt for all of them.
                    for (int i = 0; i < largestGroup.get(0).length(); i++) { // i 为第 i 位
                        int[] dict = new int[127]; // 等价于 new HashMap<Character, Integer>()
                        int maxFreq = 0;
                        char maxKey = '0';
                        for (int j = 0; j < largestGroup.size(); j++) { // j 为第 j 个数
                            char key = largestGroup.get(j).charAt(i);
                            int freq = dict[key] + 1;
                            dict[key] = freq;
                            // Because of >=, ties go to the character seen last. For the column
                            // '1','7','7','1', both characters reach a count of 2, and '1' wins
                            // because it comes last.
                            if (freq >= maxFreq) {
                                maxFreq = freq;
                                maxKey = key;
                            }
                        }
                        sb.append(maxKey);
                    }
                    best = sb.toString();
                } else if (largestGroup.size() > 0) {
                    best = largestGroup.get(0);
                }
                // Clearing happens only on a ready extraction. A call made before the threshold
                // returns null and keeps the data.
                clear();
            }
        }
        return best;
    }

    @Override
    public String toString() {
        // Lists each length with its count, for example "13 0, 14 2, ", and keeps the trailing
        // separator.
        StringBuffer sb = new StringBuffer();
        for (int i = MIN_LENGTH; i <= MAX_LENGTH; i++) {
            sb.append(i)
                    .append(' ')
                    .append(numbersByLength.get(i).size())
                    .append(", ");
        }
        return sb.toString();
    }
}
