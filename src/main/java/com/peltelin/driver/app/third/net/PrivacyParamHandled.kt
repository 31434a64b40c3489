/*
 * Holds two optional key sets per URL; a null set, the default, means none was given.
 */
package com.peltelin.driver.app.third.net

/**
 * One URL's entry of the request-params control toggle: the header and param names that are
 * controlled, and the ones the app fills in itself (lat, lng, imei, city_id).
 */
data class PrivacyParamHandled(
    val control: Keys? = null,
    val fill: Keys? = null
) {
    data class Keys(
        val headers: List<String>? = null,
        val params: List<String>? = null
    )
}
