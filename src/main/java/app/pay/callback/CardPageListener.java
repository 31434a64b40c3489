/*
 * Callbacks a card page raises: the confirmed card, a message string and back navigation, plus
 * onClose inherited from CloseListener.
 */
package app.pay.callback;

import com.fin.pay.pay.model.FinPayCardItem;

public interface CardPageListener extends CloseListener {

    /**
     * 卡页面确认回调
     * @param finPayCardItem 选择的卡
     */
    void onCardConfirmed(FinPayCardItem finPayCardItem);


    /**
     * 支付方式消息
     */
    void onCardPageMessage(String message);

    /**
     * 卡页面关闭回调
     */
    void onCardPageBack();
}
