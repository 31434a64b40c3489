/*
 * Holds a per-session seed string and a shared sequence counter in static fields. init must run
 * first: before it, nextSeq and currentSeq return an empty string and the seed is null. Calling
 * init again draws a new seed and restarts the counter at 0, so the next nextSeq returns "1".
 */
package app.util;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawaii.utils.Md5Util;
import com.didi.map.alpha.adapt.MapUtil;

import java.util.concurrent.atomic.AtomicInteger;

public final class NetSeqUtils {
    public static final int SUFFIX_LENGTH = 10;

    /** 会话种子，基于设备指纹 + 当前时间 + 随机数生成 */
    public static String sessionSeed;
    public static AtomicInteger seqCounter;
    public static boolean initialized = false;

    /**
     *  初始化
     */
    public static void  init() {
        sessionSeed = buildSeed();
        seqCounter = new AtomicInteger(0);
        initialized = true;
        HWLog.sevenbjlrh("hw", "NetSeqUtils-init");
    }

    /**
     * 构建会话 seed 基于：设备指纹 + 当前时间 + 随机数 MD5 后的结果
     */
    public static String  buildSeed() {
        String ddfp = MapUtil.getDDFP();
        StringBuilder builder = new StringBuilder(ddfp.length() + SUFFIX_LENGTH + 10);
        builder.append(ddfp);
        String time = Long.toString(HWSystem.currentTime());
        // Keeps the last 10 characters of the time string; a string shorter than 10 characters
        // makes substring throw.
        String substring = time.substring(time.length() - SUFFIX_LENGTH);
        builder.append(substring);
        // Math.random() * 9 + 1 lies in [1, 10), so this always appends 10 digits, e.g. 0.5 gives
        // 5500000000; the builder capacity reserves 10 for it.
        builder.append((long) ((Math.random() * 9 + 1) * 1_000_000_000));
        return Md5Util.getMD5(builder.toString());
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     *  返回自增序列号，从 1 开始递增
     */
    public static String nextSeq() {
        if (NetSeqUtils.seqCounter == null) {
            return "";
        }
        return NetSeqUtils.seqCounter.incrementAndGet() + "";
    }

    /**
     *  获取当前会话 seed
     */
    public static String getSessionSeed() {
        return NetSeqUtils.sessionSeed;
    }

    public static String currentSeq() {
        if (NetSeqUtils.seqCounter == null) {
            return "";
        }
        return NetSeqUtils.seqCounter.get() + "";
    }
}
