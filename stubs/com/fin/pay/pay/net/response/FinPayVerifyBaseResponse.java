// Stand-in for the finance cashier SDK (billing, not served): a reply of the user centre.
package com.fin.pay.pay.net.response;

import org.json.JSONObject;

public class FinPayVerifyBaseResponse {
    public int errno;
    public String errmsg;
    public JSONObject data;

    public boolean isSuccess() {
        return errno == 0;
    }
}
