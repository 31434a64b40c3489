/*
 * Reads server-delivered business settings from a BizServerConfigCache by fixed string keys,
 * backing the getters declared by AbsBizServerConfig. Most getters hand back the cached string
 * unchanged. Flag getters compare a cached int with a constant. Interval getters treat the cached
 * number as seconds and multiply by 1000 to return milliseconds. getUrlForKey first tries the key
 * itself, then the same key inside a nested "https_url" JSON object.
 */
package com.didi.sdk.business.config

import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.reflect.TypeToken

abstract class BizServerConfig(cache: BizServerConfigCache) : AbsBizServerConfig(cache) {

    companion object {
        /**
         * Seconds, used when polling_check_order_status is absent, so the default interval is 60 *
         * 1000 = 60000 ms.
         */
        const val DEFAULT_CHECK_ORDER_STATUS_TIME = 60L
        /**
         * Seconds, used when polling_check_config is absent, giving 1800 * 1000 = 1800000 ms.
         */
        const val REFRESH_INTERVAL = 1800L
        /**
         * Not read from the cache, so getLocUploadInterval returns a fixed 3 * 1000 = 3000 ms.
         */
        const val DEFAULT_LOC_UPLOAD_INTERVAL = 3L
        const val NEW_STATE_DETECT = 1
        const val HIDDEN_CHANGE_PASSWORD_ENTRANCE = 1
    }

    override fun isListenCheck(): Boolean {
        // Passing NEW_STATE_DETECT as the default makes a missing key count as true; any other
        // stored value gives false.
        return cache.getInt("listen_check_v2", NEW_STATE_DETECT) == NEW_STATE_DETECT
    }

    override fun isHiddenChangePassword(): Boolean {
        // Only a stored value equal to 1 hides the entrance.
        return cache.getInt("hidden_changepassword_entrance") == HIDDEN_CHANGE_PASSWORD_ENTRANCE
    }

    override fun getDriverInfoUrl(): String? = cache.getString("driver_info_url")

    override fun getPersonMsgUrl(): String? = cache.getString("person_msg_url")

    override fun getUrlForKey(key: String): String? {
        // 先使用http配置
        // 为空时再使用https配置
        var url = cache.getString(key)
        // The fallback looks up the same key in the nested object, e.g. key "x" reads
        // https_url["x"].
        if (TextUtil.isEmpty(url)) {
            val configs = cache.getJsonObject("https_url")
            // Each takeIf turns a nested object, array, number or boolean entry into null instead
            // of returning its text.
            url = configs?.get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.takeIf { it.isString }?.asString
        }
        return url
    }

    override fun getEmergencyContactSettingUrl(): String? = cache.getString("emergency_contact_setting_url")

    override fun getLocUploadInterval(): Long = (DEFAULT_LOC_UPLOAD_INTERVAL * 1000)

    override fun getCheckOrderStatusInterval(): Long = (cache.getLong("polling_check_order_status", DEFAULT_CHECK_ORDER_STATUS_TIME) * 1000)

    override fun getAboutUsContactBrandUrl(): String? = cache.getString("about_us_contact_brand_url")
    override fun getAboutUsIcpRecordNumber(): String? = cache.getString("about_us_icp_record_number")
    override fun getAboutUsPublicSecurityRecordNumber(): String? = cache.getString("about_us_public_security_record_number")
    override fun getAboutUsIcpRecordNumberUrl(): String? = cache.getString("about_us_icp_record_number_url")
    override fun getChangePhoneAlertContent(): String? = cache.getString("change_phone_alert_content")
    override fun getCardGradientEndColor(): String? = cache.getString("card_gradient_end_color")
    override fun getCardGradientStarColor(): String? = cache.getString("card_gradient_star_color")
    override fun getServiceNumber(): String? = cache.getString("service_number")
    override fun getServiceLink(): String? = cache.getString("service_link")
    override fun getWechatId(): String? = cache.getString("wechat_id")
    override fun <T> getAboutInfo(): List<T>? {
        return cache.getObject("about_info", object : TypeToken<List<T>>() {}.type) as List<T>?
    }
    override fun getVoiceEvidenceConf(): String? = cache.getString("voice_evidence_conf")
    override fun getPayAccountCancellationUrl(): String? = cache.getString("payaccount_cancellation_url")
    override fun getPersonalDataUrl(): String? = cache.getString("personal_data_url")
    override fun getAccountCancellationUrl(): String? = cache.getString("account_cancellation_url")
    override fun getPersonalDataRuleUrl(): String? = cache.getString("personal_data_rule_url")
    override fun getPersonalShareUrl(): String? = cache.getString("personal_share_url")
    override fun getPollingCheckInterval(): Long = (cache.getLong("polling_check_config", REFRESH_INTERVAL) * 1000)
    /**
     * The cached value is in seconds, e.g. 30 gives 30000 ms; it is widened to Long before
     * multiplying so large values do not overflow Int.
     */
    override fun getThermodynamicChartPollingInterval(): Long =
        cache.getInt("thermodynamic_chart_polling").toLong() * 1000
    override fun getVirtualBizType() = cache.getInt("virtual_biz_type")
}
