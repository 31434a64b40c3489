// Stand-in for the finance cashier SDK (billing, not served): base of the payment params.
package com.fin.pay.pay.model.pay;

import com.fin.pay.pay.FinPayUtmInfo;

public class AbsParams {
    public FinPayUtmInfo utmInfo;

    public FinPayUtmInfo getUtmInfo() {
        return utmInfo;
    }
}
