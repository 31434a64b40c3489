package f60;

import com.fin.pay.pay.net.response.FinPayBaseResponse;

/**
 * 支付回调接口
 *
 */
public interface PayCallback<T extends FinPayBaseResponse> {

    /**
     * 支付成功
     *
     * @param result -- 支付结果数据
     */
    void onSuccess(T result);

    /**
     * 支付失败
     *
     * @param result -- 支付结果数据
     */
    void onFailure(T result);

    /**
     * 出现异常
     *
     * @param result -- 支付结果数据
     */
    void onError(T result);

}
