package reporthistory;

import com.didi.sdk.keyreport.history.SimpleOrderInfo;

/**
 * Receives the result of getSimpleOrderInfo, where exactly one method is called for each request.
 */
public interface ReportHistoryCallback{

    /**
     * 获取某乘客订单数量以及最新订单信息结果回调
     * @param info 订单摘要
     */
    void onSuccess(SimpleOrderInfo info);

    /**
     * 请求失败
     * @param e 错误信息
     */
    void onFailure(Exception e);

}
