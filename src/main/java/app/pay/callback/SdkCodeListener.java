package app.pay.callback;

import com.fin.pay.pay.model.FinPayViewDisplayInfo;
import com.fin.pay.pay.model.pay.FinPaySDKCode;

/**
 * Notified when a payment method's sdkCode and its display info arrive.
 */
public interface SdkCodeListener {

    /**
     * SdkCode变化监听
     * @param sdkCode 支付方式sdkCode
     * @param sdkInfoDetail 支付方式sdkInfoDetail
     */
    void onSdkCodeReceived(FinPaySDKCode sdkCode, FinPayViewDisplayInfo sdkInfoDetail);
}
