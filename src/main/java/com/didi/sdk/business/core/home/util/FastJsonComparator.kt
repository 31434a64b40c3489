/*
 * Checks whether two JSON strings hold the same data by parsing each into a Gson tree and
 * comparing the trees. Reference, null and length checks run first so most calls return without
 * parsing. compareAsync runs isSameJson on Dispatchers.Default. isSameJsonObject also removes
 * every object-valued log_data from quick_links entries before comparing. Any parse failure is
 * logged and counts as unequal.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.LogFacade
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FastJsonComparator {

    private val gson = Gson()

    /**
     * Modifies jsonObj in place, so the caller's parsed tree loses these fields.
     */
    private fun removeLogData(jsonObj: JsonObject) {
        try {
            val quickLinks = jsonObj.getAsJsonArray("quick_links")
            quickLinks?.forEach { element ->
                if (element.isJsonObject) {
                    val linkObject = element.asJsonObject
                    val logData = linkObject.get("log_data")
                    if (logData != null && logData.isJsonObject) {
                        linkObject.remove("log_data")
                    }
                }
            }
        } catch (e: Exception) {
            LogFacade.getLogger().error("FastJsonComparator", "json字符串对比失败")
        }
    }

    suspend fun compareAsync(json1: String?, json2: String?): Boolean {
        return withContext(Dispatchers.Default) {
            isSameJson(json1, json2)

        }
    }
    fun isSameJsonObject(json1: String?, json2: String?): Boolean {
        // Two null inputs are the same reference, so they count as equal.
        if (json1 === json2) return true
        if (json1 == null || json2 == null) return false

        return try {
            val jsonObj1 = gson.fromJson(json1, JsonObject::class.java)
            val jsonObj2 = gson.fromJson(json2, JsonObject::class.java)
            removeLogData(jsonObj1!!)
            removeLogData(jsonObj2!!)
            // Members are compared by name, so key order does not change the result.
            jsonObj1 == jsonObj2
        } catch (e: Exception) {
            LogFacade.getLogger().error("FastJsonComparator", "json对比失败: ${e.message}")
            false
        }
    }


    fun isSameJson(json1: String?, json2: String?): Boolean {
        if (json1 === json2) return true
        if (json1 == null || json2 == null) return false

        val len1 = json1.length
        val len2 = json2.length
        // Text of a different length never matches, even when it is the same JSON. For example,
        // {"a":1} has 7 characters and { "a":1} has 8.
        if (len1 != len2) return false

        if (json1 == json2) return true

        return try {
            val element1: JsonElement = gson.fromJson(json1, JsonElement::class.java)
            val element2: JsonElement = gson.fromJson(json2, JsonElement::class.java)
            element1 == element2
        } catch (e: Exception) {
            LogFacade.getLogger().error("FastJsonComparator", "json字符串对比失败")
            false
        }
    }
}
