/*
 * Holds the fixed URL parts for payment requests: two hosts with no trailing slash and three
 * paths, where the two gulfstream paths end in a slash so an endpoint name can be appended
 * directly.
 */
package com.kf.universal.base.http.config;

public class PayNetConfig {

    /**
     * 客户端支付公共请求路径
     */
    public static final  String clientPayPath = "/gulfstream/pay/v1/client/";

    /**
     * didipay 支付请求路径
     */
    public static final String didipayPath = "/gulfstream/pay/v1/didipay/";

    /**
     * web_wallet 支付请求路径
     */
    public static final String webWalletPayPath = "/web_wallet/passenger/pay";

    /**
     * PayHost
     */
    public static final String payHost = "https://pay.wallet.example";

    /**
     * CommonHost
     */
    public static final String commonHost = "https://common.wallet.example";

}
