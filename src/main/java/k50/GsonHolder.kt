/*
 * One default-configured Gson instance, created once and shared by every caller.
 */
package k50

import com.google.gson.Gson

/**
 * The one Gson the DNS sender parses answers with.
 */
internal object GsonHolder {

    private val gson = Gson()

    @JvmStatic
    fun gson(): Gson = gson
}
