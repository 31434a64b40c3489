// Stand-in for the finance cashier SDK (billing, not served): the params a cashier payment starts with.
package com.fin.pay.pay.model.pay;

import java.util.Map;

public class FinPaySDKPayParams extends AbsParams {
    public String token;
    public boolean isOnline;
    public String merchant_id;
    public String prepay_id;
    public String out_trade_no;
    public String noncestr;
    public String timestamp;
    public String device_no;
    public String sign;
    public String sign_type;
    public Map<String, String> extInfo;
}
