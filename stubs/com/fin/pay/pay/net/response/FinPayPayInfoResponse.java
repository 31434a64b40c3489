// Stand-in for the finance cashier SDK (billing, not served): a cashier reply.
package com.fin.pay.pay.net.response;

public class FinPayPayInfoResponse extends FinPayBaseResponse {
}
