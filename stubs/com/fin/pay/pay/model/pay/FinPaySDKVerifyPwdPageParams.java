// Stand-in for the finance cashier SDK (billing, not served): params of the password page.
package com.fin.pay.pay.model.pay;

public class FinPaySDKVerifyPwdPageParams {
    public String usageScene;
    public String token;
}
