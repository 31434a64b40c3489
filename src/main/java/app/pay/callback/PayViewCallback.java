package app.pay.callback;

import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.model.pay.FinPaySDKPayParams;
import com.fin.pay.pay.model.pay.FinPayViewParams;

/**
 * Bridge between the pay page and the payment-method view; the PaySdkCallback is what reports
 * readiness and results back.
 */
public interface PayViewCallback {

    /**
     * 展示支付方式
     * 
     * @param params 支付方式参数
     * @param callback 支付方式回调
     */
    void showPayView(FinPayViewParams params, PaySdkCallback callback);
    
    /**
     * 设置支付方式回调
     * @param callback 支付方式回调
     */
    void setFinPayViewCallback(PaySdkCallback callback);

    /**
     * 请求SDK支付
     */
    void startSdkPay(FinPaySDKPayParams params, FinPayTask.CallBack callBack);

    /**
     * 设置支付按钮是否可点击
     * @param payMethodClickable 是否可点击
     */
    void setPayMethodClickable(boolean payMethodClickable);

    /**
     * 设置支付方式标题
     * @param title 标题
     */
    void setTitle(String title);

    /**
     * 设置支付方式勾选状态
     * @param checked 是否勾选
     */
    void setChecked(boolean checked);
    
}
