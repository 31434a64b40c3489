package urlparams

import android.text.TextUtils
import java.net.URLDecoder

/**
 * Returns the decoded query keys and values of [url], each joined as "&a&b&".
 * Parameters without a value are skipped; parts that fail to decode are left out.
 */
fun splitQueryParams(url: String): Array<String> {
    // An empty url returns two empty strings; a url with no usable query returns "&" twice.
    val kv = arrayOf("","")
    if (TextUtils.isEmpty(url)) {
        return kv
    }

    val keys = StringBuilder("&")
    val values = StringBuilder("&")

    val queryIndex = url.indexOf("?")
    // Example: "a?x=1&y=&z%20=2" gives keys "&x&z &" and values "&1&2&"; "y=" is skipped because
    // its value is empty.
    if (queryIndex >= 0 && url.length > queryIndex+1) {
        val paramString = url.substring(queryIndex + 1)
        val params = paramString.split("&".toRegex())
            .toTypedArray()
        for (param in params) {
            val index = param.indexOf("=")
            if (index >= 0 && param.length > index+1) {
                // Key and value decode separately, so one can be kept without the other and
                // positions in the two strings need not match.
                runCatching {
                    val key = URLDecoder.decode(param.substring(0, index), "UTF-8")
                    if (!TextUtils.isEmpty(key)) {
                        keys.append(key).append("&")
                    }
                }

                runCatching {
                    val value = URLDecoder.decode(param.substring(index+1), "UTF-8")
                    if (!TextUtils.isEmpty(value)) {
                        values.append(value).append("&")
                    }
                }
            }
        }
    }

    kv[0] = keys.toString()
    kv[1] = values.toString()
    return kv
}
