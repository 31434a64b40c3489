// Stand-in for the finance cashier SDK (billing, not served): error code and message of a cashier reply.
package com.fin.pay.pay.net.response;

public class FinPayBaseResponse {
    public int error_code;
    public String error_msg;

    public boolean isSuccess() {
        return error_code == 0;
    }
}
