package cs;

/**
 * 消息监听器、功能类似于日志打印，但是额外赋予了更明确的语义信息
 */
public interface MessageListener {

    /**
     * 输出业务提示性信息
     *
     * @param message 提示性信息文本
     */
    public void onInfo(String message);

    /**
     * 输出业务告警性信息
     *
     * @param message 告警性信息文本
     */
    public void onWarn(String message);

    /**
     * 输出业务错误性信息
     *
     * @param message 错误性信息文本
     */
    public void onError(String message);
}
