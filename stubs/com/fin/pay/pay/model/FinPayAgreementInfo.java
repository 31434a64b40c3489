// Stand-in for the finance cashier SDK (billing, not served): an agreement shown before paying.
package com.fin.pay.pay.model;

public class FinPayAgreementInfo {
    public String title;
    public String describe;
    public String agreementName;
    public boolean agreementSelected;
    public int needOpenAgreement;
    public String agreementInfoUrl;

    public FinPayAgreementInfo(String title, String describe, String agreementName, boolean agreementSelected,
                               int needOpenAgreement, String agreementInfoUrl) {
        this.title = title;
        this.describe = describe;
        this.agreementName = agreementName;
        this.agreementSelected = agreementSelected;
        this.needOpenAgreement = needOpenAgreement;
        this.agreementInfoUrl = agreementInfoUrl;
    }
}
