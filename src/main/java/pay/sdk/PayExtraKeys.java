/*
 * Holds string key constants for order, channel, coupon, rights, product line,
 * password-verification and prepay values, so code that stores these values and code that reads
 * them share one spelling.
 */
package pay.sdk;

public class PayExtraKeys {
    public static final String ORDER_ID_KEY = "order_id";
    public static final String CHANNEL_ID_KEY = "channel_id";
    public static final String COUPON_EXTRA_DATA_KEY = "coupon_extra_data";
    public static final String RIGHTS_ID_KEY = "rights_id";
    public static final String PRODUCT_LINE_KEY = "product_line";
    public static final String DISPLAY_SECRETFREEPAY_KEY = "display_secretfreepay";

    // 检验支付密码相关参数
    public static final String EXTRA_INFO_KEY       = "extra_info";
    public static final String VERIFY_PAYPWD_RESULT_KEY   = "verifypaypwd_result";

    public static final String PREPAY_ID_KEY = "prepay_id";

    public static final String DEFAULT_KEY = "";
    public static final String EMPTY_KEY = "";
    public static final String BLANK_KEY = "";
}
