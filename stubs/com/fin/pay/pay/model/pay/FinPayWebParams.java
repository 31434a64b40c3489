// Stand-in for the finance cashier SDK (billing, not served): the page a cashier web activity opens.
package com.fin.pay.pay.model.pay;

import java.io.Serializable;

public class FinPayWebParams implements Serializable {
    public String url;
}
