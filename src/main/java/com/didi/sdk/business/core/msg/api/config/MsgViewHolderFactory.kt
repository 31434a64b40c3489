/*
 * Creates message view holders per view type, passing a callback for reporting message counts.
 */
package com.didi.sdk.business.core.msg.api.config

import android.view.ViewGroup

import msgcount.MsgCount

interface MsgViewHolderFactory {

    fun createViewHolder(parent: ViewGroup, viewType: Int, callBack: CallBack): MsgViewHolder?

    interface CallBack {
        fun onMsgCount(msgCount: MsgCount)
    }
}
