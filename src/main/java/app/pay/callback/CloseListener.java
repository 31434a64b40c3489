/*
 * Shared close callback that the card, coupon, discount and pay page listeners all inherit.
 */
package app.pay.callback;

public interface CloseListener {

    /**
     * 页面关闭
     */
    void onClose();
}
