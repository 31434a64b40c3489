/*
 * Thin static wrappers over NetUtil GET and POST calls. Each returns only the response body bytes,
 * or null when NetUtil returns no response object, and exceptions from NetUtil pass straight
 * through.
 */
package app.navi;

import com.didi.hawaii.net.NetUtil;

public class HttpHelper {

    public static byte[] get(String url) throws Exception {
        NetUtil.NetResponse response = NetUtil.doGet(url);
        return response == null ? null : response.bytResponse;
    }

    public static byte[] post(String url, byte[] postData) throws Exception {
        NetUtil.NetResponse response = NetUtil.doPost(url, postData);
        return response == null ? null : response.bytResponse;
    }
}
