package qg

import rg.DmcMsg

/**
 * Gets DmcMsg values whose type is listed in targetMsgTypes.
 */
internal interface MsgReceiver<T> {
    /**
     * @param dmcMsg received message
     */
    fun onReceived(dmcMsg: DmcMsg<T>)

    /**
     * @return 返回当前接收器需要关注的消息类型。
     */
    val targetMsgTypes: IntArray
}
