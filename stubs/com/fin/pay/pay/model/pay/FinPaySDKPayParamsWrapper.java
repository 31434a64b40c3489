// Stand-in for the finance cashier SDK (billing, not served): payment params with card-signing data.
package com.fin.pay.pay.model.pay;

public class FinPaySDKPayParamsWrapper {
    public boolean needSign;
    public String merchantId;
    public String prepayId;
    public String cardId;
}
