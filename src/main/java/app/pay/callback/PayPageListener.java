/*
 * Callbacks from a pay page: refresh, back, a boolean toggle and a message string, plus the
 * inherited onClose.
 */
package app.pay.callback;

public interface PayPageListener extends CloseListener{

    /**
     * 支付页面刷新
     */
    void onPayPageRefresh();

    /**
     * 支付页面关闭
     */
    void onPayPageBack();

    void onPayPageToggle(boolean status);

    /**
     * 支付页面消息
     */
    void onPayPageMessage(String message);

}
