package av;

/**
 * Callbacks for the words filter; DEFAULT ignores log messages and returns null from onReplace, so
 * callers can hold a listener that is never null.
 */
public interface WordsFilterListener {
    WordsFilterListener DEFAULT = new WordsFilterListener() {
        @Override
        public void onLog(int level, String content) {
        }

        @Override
        public String onReplace(int kind, String originalText, byte[] sensitiveWrods) {
            return null;
        }
    };

    class Kind {
        public static final int KIND_1 = 1;
        public static final int KIND_2 = 2;
    }

    /**
     * 日志通知
     *
     * @param level 日志等级
     * @param content 日志内容
     */
    void onLog(int level, String content);

    /**
     * @param kind 支持的类型
     * @param originalText 原始文本
     * @param sensitiveWrods 敏感词数据
     */
    String onReplace(int kind, String originalText, byte[] sensitiveWrods);
}
