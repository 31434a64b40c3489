// Stand-in for the universal pay SDK's page intents (not served): what the pay page is asked to do.
package com.kf.universal.pay.onecar.manager.impl

sealed class UniversalMainPayIntent {
    data class DeductionClick(val url: String) : UniversalMainPayIntent()
    data class CheckBoxClick(val channelId: Int, val selected: Boolean) : UniversalMainPayIntent()
    data class TimesCardID(val cardId: String?) : UniversalMainPayIntent()
    data class AddChannelID(val channelId: Int) : UniversalMainPayIntent()
    data class RemoveChannelID(val channelId: Int) : UniversalMainPayIntent()
}
