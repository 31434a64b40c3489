/*
 * Checks RequestParams.buildQueryString against an MD5 computed in the test. The sign covers
 * params and headers together, sorted by key, each written as key then value, between two copies
 * of the app secret. The empty token becomes -1 both in the sign and in the query, and headers do
 * not appear in the query.
 */
package e40;

import static org.junit.Assert.assertEquals;

import app.tracker.TrackerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** N3: the security gateway's query is sorted, empty values become -1, and it is signed with the secret. */
@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {

    @Test
    public void queryIsSortedAndSignedOverHeadersAndParams() throws Exception {
        TrackerConfig.setAppSecret("s3");
        RequestParams request = new RequestParams();
        request.putParam("token", "");
        request.putParam("api", "a b");
        request.putHeader("ttid", "7");

        String query = request.buildQueryString();

        // The sorted entries are api, token and ttid, giving s3 + apia b + token-1 + ttid7 + s3.
        // The space in "a b" is encoded as + in the query.
        String sign = md5("s3" + "apia b" + "token-1" + "ttid7" + "s3");
        assertEquals("api=a+b&sign=" + sign + "&token=-1", query);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Lower-case hex padded to 32 digits, so leading zero bytes are kept.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
