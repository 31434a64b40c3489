package listener;

/**
 * 日志监听
 *
 */
public interface LogListener {

    /**
     * LEVEL-1
     */
    public static final int LEVEL_1 = 1;

    /**
     * LEVEL-2
     */
    public static final int LEVEL_2 = 2;

    /**
     * LEVEL-3
     */
    public static final int LEVEL_3 = 3;

    /**
     * 输出日志信息
     *
     * @param level   日志
     * @param message 消息文本
     */
    public void onLog(int level, String message);
}
