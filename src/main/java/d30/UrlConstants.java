/*
 * Base addresses for the captcha RPC gateway and the captcha web page; CAPTCHA_URL is
 * ACCESS_BASE_URL plus "/captcha".
 */
package d30;

public class UrlConstants {
    public static final String SECURITY_BASE_URL = "https://security.captcha-service.example/";
    public static final String ACCESS_BASE_URL = "https://access-web.captcha-service.example";
    public static final String CAPTCHA_URL = ACCESS_BASE_URL + "/captcha";
}
