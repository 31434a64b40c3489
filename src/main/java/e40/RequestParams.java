/*
 * Collects query parameters and headers for a signed request, then turns them into an encoded
 * query string. Callers fill params with putParam and headers with putHeader or putBody, then call
 * buildQueryString. That method signs the union of both maps and appends the result as the sign
 * parameter. Both maps are TreeMaps, so keys are iterated in sorted order, which keeps the
 * signature input and the query order fixed for the same data.
 */
package e40;

import android.text.TextUtils;

import app.tracker.TrackerConfig;
import app.util2.CipherUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class RequestParams {

    public static final String API_NAME = "api";
    public static final String MOBILE_TYPE = "mobileType";
    public static final String OS_TYPE = "osType";
    public static final String OS_VERSION = "osVersion";
    public static final String APP_VERSION = "appVersion";
    public static final String API_VERSION = "apiVersion";
    public static final String TTID = "ttid";
    public static final String HW_ID = "hwId";
    public static final String TOKEN = "token";
    public static final String APP_KEY = "appKey";
    public static final String TIMESTAMP = "timestamp";
    public static final String SIGN = "sign";

    public static final String BUILDER_TAG = "KOPBuilder";

    public Map<String, String> params = new TreeMap<>();
    public Map<String, String> headers = new TreeMap<>();

    // 将对象的public非静态字段展开为键值表
    public static Map<String, String> toParamMap(Object objParams) {
        Map<String, String> mapParams = new TreeMap<>();

        if (objParams != null) {
            Field[] fields = objParams.getClass().getFields();// 获取属性（public修饰的）
            for (Field field : fields) {
                field.setAccessible(true);// 将属性设置为可以访问
                int modifier = field.getModifiers();// 获取修饰符
                if ((modifier & Modifier.STATIC) > 0) {// 过滤掉静态变量
                    continue;
                }
                try {
                    Object value = field.get(objParams);// 使用get方法获取值
                    // 过滤掉以$开头的字段和空值
                    if (field.getName().startsWith("$") || value == null) {
                        continue;
                    }

                    // 使用String.valueOf转为字符串
                    mapParams.put(field.getName(), String.valueOf(value));

                } catch (Exception e) {
                    new StringBuilder()
                        .append("parseBodyEntryMap error,")
                        .append(e.getMessage());
                }
            }
        }
        return mapParams;
    }

    public void putParam(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // A null or empty value is stored as "-1" rather than dropped, so the key always appears
        // in the query and in the signature.
        value = TextUtils.isEmpty(value) ? "-1" : value;
        params.put(key, value);
    }

    public void putHeader(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        value = TextUtils.isEmpty(value) ? "-1" : value;
        headers.put(key, value);
    }

    public void putBody(Object body) {
        if (body == null) {
            return;
        }

        // Body fields go into headers, not params, so they feed the signature but never appear in
        // the query string.
        headers.putAll(toParamMap(body));
    }

    // 加上签名并构建最终参数
    public String buildQueryString() {
        // With no params nothing is signed, and an empty string is returned.
        if (params == null || params.isEmpty()) {
            return "";
        }

        // If computeSign fails and returns an empty string, putParam stores "-1" as the sign.
        putParam(SIGN, computeSign());

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = "";
            try {
                value = URLEncoder.encode(entry.getValue(), "UTF-8");
            } catch (Exception e) {
                new StringBuilder()
                    .append("buildUrl encode error, e = ")
                    .append(e.getMessage());
            }
            builder.append(entry.getKey())
                .append("=")
                .append(value)
                .append("&");
        }
        String str = builder.toString();
        // Drops the trailing &. Keys are written unencoded and values URL-encoded, so {a=1, b=x y}
        // gives a=1&b=x+y&sign=<hash>.
        return str.substring(0, str.length() - 1);
    }

    public final String computeSign() {
        // Copies params into headers, overwriting any header that shares a key, so headers keeps
        // these entries after the call.
        headers.putAll(params);

        // The hashed text is the secret, then each key and value concatenated in sorted order,
        // then the secret again. With headers {a=1} and params {b=2} it is secret+a1b2+secret.
        StringBuilder builder = new StringBuilder(TrackerConfig.getAppSecret());
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.append(entry.getKey())
                .append(entry.getValue());
        }
        builder.append(TrackerConfig.getAppSecret());

        try {
            return CipherUtils.md5Hex(builder.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
