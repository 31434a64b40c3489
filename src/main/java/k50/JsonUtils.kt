/*
 * Gson helpers that turn JSON text into a map or a list and give back an empty collection when
 * parsing throws. A formatter shortens large string sets for log output.
 */
package k50

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal object JsonUtils {

    @JvmStatic
    val gson = Gson()

    @JvmStatic
    fun <T> fromJsonToMap(string: String?): HashMap<String, T> {
        // An empty string is passed to Gson as null rather than as "".
        val str = if (TextUtils.isEmpty(string)) null else string
        return try {
            Gson().fromJson<HashMap<String, T>>(str,
                object : TypeToken<HashMap<String, T>>() {}.type)
        } catch (e: java.lang.Exception) {
            // A parse error is dropped without logging and gives an empty map, so callers never
            // see the exception.
            hashMapOf<String, T>()
        }

    }

    @JvmStatic
    fun <T> fromJsonToList(string: String?, type: Type): List<T> {
        val str = if (TextUtils.isEmpty(string)) null else string
        return try {
            Gson().fromJson<List<T>>(str, type)
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList<T>()
        }
    }

    // 元素数超过 num 时只输出前 num 个及总数
    @JvmStatic
    fun Set<String>.printMost(num: Int): String {
        // Example: with 5 elements and num 3, the output is top3=["a","b","c"] ... 共5个. The first
        // elements follow the set's iteration order.
        return if (size <= num) {
            gson.toJson(this)
        } else {
            val sb = StringBuilder()
            sb.append("top").append(num).append("=")
            sb.append(gson.toJson(this.toList().subList(0, num))).append(" ...").append(" ")
            sb.append("共").append(size).append("个")
            sb.toString()
        }
    }
}
