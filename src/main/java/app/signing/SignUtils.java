/*
 * Turns request data into a signature: URL query parameters plus either a GET body's top-level
 * JSON fields or a key-sorted copy of a non-GET body are merged into one map, flattened to
 * key/value rows and handed to SignCreator.createSign. JSON objects are key-sorted recursively so
 * equal content serializes in one key order, and URL parameters override body entries with the
 * same key. An empty device id makes signing return the string "empty". Also provides an uppercase
 * MD5 hex helper and extraction of the SignParam= path segment.
 */
package app.signing;

import android.text.TextUtils;

import com.didi.drivingrecorder.net.http.SignCreator;
import com.didichuxing.foundation.net.http.HttpMethod;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import t0.SystemInfo;

public class SignUtils {

    public static String extractSignParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String[] pathNodes = url.split("/");
        if (pathNodes.length > 0) {
            for (String node : pathNodes) {
                if (!TextUtils.isEmpty(node) && node.startsWith("SignParam=")) {
                    return node;
                }
            }
        }
        return "";
    }

    /**
     * 为json格式参数进行排序
     */
    public static String sortJsonBody(String json) {
        return sortJsonString(json);
    }

    /**
     * MD5加密
     */
    public static final String md5(String inStr) {
        final char hex[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // Hashes the platform-default-charset bytes; each of the 16 digest bytes becomes two
            // uppercase hex characters, giving 32 characters.
            byte[] inBytes = inStr.getBytes();
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            md.update(inBytes);
            byte[] outBytes = md.digest();
            int outLen = outBytes.length;
            char outChars[] = new char[2 * outLen];
            int hex_int = 0;
            int n = 0;
            while (n < outLen) {
                // The & 0x0F after the unsigned shift drops sign-extension bits: byte -1 widens to
                // 0xFFFFFFFF, and (>>> 4) & 0x0F gives 15, i.e. 'F'.
                hex_int = outBytes[n];
                outChars[2 * n] = hex[(hex_int >>> 4) & 0X0F];
                outChars[2 * n + 1] = hex[hex_int & 0X0F];
                n = n + 1;
            }
            return new String(outChars);
        } catch (java.security.NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable.
        return null;
    }

    /**
     * Returns null, not an empty array, for a null or empty map. Rows follow the map's iteration
     * order, and String.valueOf turns a null value into "null".
     */
    public static String[][] toParamArray(Map<String, Object> params) {
        String[][] paramArray = null;
        if (params != null && !params.isEmpty()) {
            paramArray = new String[params.size()][2];
            int index = 0;
            for (String key : params.keySet()) {
                String value = String.valueOf(params.get(key));
                paramArray[index][0] = key;
                paramArray[index][1] = value;
                index++;
            }
        }
        return paramArray;
    }

    /**
     * Returns the input unchanged when empty or not a JSON object, e.g. "[1,2]" fails the
     * JSONObject parse and comes back as is.
     */
    public static String sortJsonString(String json) {
        String sortedJson = json;
        if (TextUtils.isEmpty(json)) {
            return sortedJson;
        }
        try {
            JSONObject jsonObject = sortJsonObject(new JSONObject(json));
            // toString also drops whitespace, so the result is compact as well as reordered.
            sortedJson = jsonObject.toString();
        } catch (Exception e) {
            sortedJson = json;
        }
        return sortedJson;
    }

    /**
     * Splits on '&' then '='; a pair without a value maps to "" and the last duplicate wins, e.g.
     * "a=1&b&a=2&c=" gives {a=2, b="", c=""}. Empty pairs are skipped.
     */
    public static Map<String, Object> parseQuery(String query) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (query == null) {
            return params;
        }

        String[] pairs = query.split("[&]");
        for (String pair : pairs) {
            String[] param = pair.split("[=]");
            if (param.length > 1) {
                params.put(param[0], param[1]);
            } else if (!param[0].isEmpty()) {
                params.put(param[0], "");
            }
        }
        return params;
    }

    /**
     * Parses queryParams as JSON: nested objects go in as their JSON text, other values as they
     * are, and unparseable input adds nothing. URL parameters are added afterwards, replacing
     * same-named keys, and needMd5 is passed negated to createSign.
     */
    public static String signQuery(String url, String queryParams, boolean needMd5, String version) {
        Map<String, Object> mapParams = new HashMap<String, Object>();
        try {
            JSONObject jsonParams = new JSONObject(queryParams);
            Iterator<String> iterator = jsonParams.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (jsonParams.get(key) != null && jsonParams.get(key) instanceof JSONObject) {
                    mapParams.put(key, jsonParams.get(key).toString());
                } else {
                    mapParams.put(key, jsonParams.get(key));
                }
            }
        } catch (JSONException e) {

        }

        Map<String, Object> urlparams = parseQuery(URLDecoder.decode(url));
        mapParams.putAll(urlparams);
        String[][] paramArray = toParamArray(mapParams);
        // The device id is only checked for presence; it is not added to the signed parameters.
        String provid = SystemInfo.getDeviceId();

        if (TextUtils.isEmpty(provid)) {
            return "empty";
        }

        return SignCreator.createSign(paramArray, !needMd5, version);
    }

    /**
     * Key/value pair used to order a JSON object's members before rebuilding it.
     */
    public static class SortEntry {
        public String key;
        public Object value;
    }

    /**
     * Nested objects are sorted recursively; arrays and scalars are copied as they are, so objects
     * inside arrays keep their order. String.compareTo puts uppercase first:
     * {"b":1,"a":{"d":2,"C":3}} becomes {"a":{"C":3,"d":2},"b":1}.
     */
    public static JSONObject sortJsonObject(JSONObject jsonObject) {
        List<SortEntry> entries = new ArrayList<>();
        try {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                SortEntry entry = new SortEntry();
                entry.key = key;
                entry.value = jsonObject.get(key) == null || !(jsonObject.get(key) instanceof JSONObject) ? jsonObject.get(key) : sortJsonObject((JSONObject) jsonObject.get(key));
                entries.add(entry);
            }
            Collections.sort(entries, new Comparator<SortEntry>() {
                @Override
                public int compare(SortEntry sortEntry1, SortEntry sortEntry2) {
                    return sortEntry1.key.compareTo(sortEntry2.key);
                }
            });
            // A fresh object is filled in sorted order; an exception while reading keys happens
            // before this, so the original object comes back unsorted.
            jsonObject = new JSONObject();
            for (SortEntry entry : entries) {
                try {
                    jsonObject.put(entry.key, entry.value);
                } catch (JSONException e) {

                }
            }
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * GET bodies contribute each top-level JSON field, nested objects as JSON text; other methods
     * put the whole trimmed body, key-sorted, under the single key "body". A non-JSON body adds
     * nothing for GET and is kept verbatim otherwise. URL parameters are added last and win on
     * clashes, so a "body" query parameter would replace the body entry.
     */
    public static String signRequest(String url, String body, HttpMethod method, boolean needMd5, String version) {
        Map<String, Object> mapParams = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(body)) {
            body = body.trim();
            if (method == HttpMethod.GET) {
                JSONObject jsonParams = null;
                try {
                    jsonParams = new JSONObject(body);
                    Iterator<String> iterator = jsonParams.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (jsonParams.get(key) != null && jsonParams.get(key) instanceof JSONObject) {
                            mapParams.put(key, jsonParams.get(key).toString());
                        } else {
                            mapParams.put(key, jsonParams.get(key));
                        }
                    }
                } catch (JSONException e) {

                }
            } else {
                mapParams.put("body", sortJsonBody(body));
            }
        }

        Map<String, Object> urlparams = parseQuery(URLDecoder.decode(url));
        mapParams.putAll(urlparams);
        // With no body and no URL parameters, null is passed on to createSign.
        String[][] paramArray = toParamArray(mapParams);
        String provid = SystemInfo.getDeviceId();

        if (TextUtils.isEmpty(provid)) {
            return "empty";
        }

        return SignCreator.createSign(paramArray, !needMd5, version);
    }
}
