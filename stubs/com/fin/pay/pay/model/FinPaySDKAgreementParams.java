// Stand-in for the finance cashier SDK (billing, not served): agreement params of the SDK.
package com.fin.pay.pay.model;

public class FinPaySDKAgreementParams {
    public String title;
    public String describe;
    public String agreementName;
    public boolean agreementSelected;
    public String needOpenAgreement;
    public String agreementInfoUrl;
}
