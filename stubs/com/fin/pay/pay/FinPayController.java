// Stand-in for the finance cashier SDK (billing, not served): holds the view params of the cashier shown.
package com.fin.pay.pay;

import com.fin.pay.pay.model.pay.FinPayViewParams;

public class FinPayController {
    private static final FinPayController INSTANCE = new FinPayController();

    private FinPayViewParams viewParams;

    public static FinPayController getInstance() {
        return INSTANCE;
    }

    public FinPayViewParams getViewParams() {
        return viewParams;
    }

    public void setViewParams(FinPayViewParams params) {
        viewParams = params;
    }
}
