/*
 * A data class whose equality and copy use only id, title and text, with the message carried
 * alongside.
 */
package com.peltelin.driver.home.component.mainview

import com.didi.sdk.business.core.msg.api.model.HomeMsg

/** The card of an active home message: its title and text. */
data class HomeMsgCard(override val cardId: String, val title: String?, val text: String?) : AbsHomeCardData() {
    /** The message itself, which the card's holder binds. */
    var msg: HomeMsg? = null
        private set

    /**
     * Only this constructor sets msg, and copy() leaves it null.
     */
    constructor(msg: HomeMsg) : this(msg.mMsgId, msg.mTitle, msg.mText) {
        this.msg = msg
    }
}
