/*
 * Single callback that receives the card the user selected.
 */
package app.pay.callback;

import com.fin.pay.pay.model.FinPayCardItem;

public interface CardSelectListener {
    /**
     * 卡选择回调
     * @param selectCard 选择的卡
     */
    void onCardSelected(FinPayCardItem selectCard);
}
