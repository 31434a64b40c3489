// Stand-in for the finance cashier SDK (billing, not served): the SDK channel of a payment method.
package com.fin.pay.pay.model.pay;

public enum FinPaySDKCode {
    WECHAT, ALIPAY, UNIONPAY, OTHER
}
