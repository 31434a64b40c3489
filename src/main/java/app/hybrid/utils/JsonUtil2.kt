/*
 * Copies a JSONObject with one added entry, or renders one as a string.
 */
package app.hybrid.utils

import org.json.JSONObject

class JsonUtil2 {
    companion object {
        @JvmStatic
        fun addExtra(src: JSONObject?, extras: Pair<String, Any?>): JSONObject? {
            // A null src yields an object holding only the extra entry, and any exception yields
            // null.
            return runCatching {
                val dest = JSONObject()
                src?.keys()?.iterator()?.run {
                    while (hasNext()) {
                        with(next()) {
                            dest.put(this, src.opt(this))
                        }
                    }
                }
                // Put after the copy, so it overwrites a same-named key from src.
                dest.put(extras.first, extras.second)
                dest
            }.getOrNull()
        }

        @JvmStatic
        fun toJsonString(json: JSONObject?): String? = json?.toString()
    }

}
