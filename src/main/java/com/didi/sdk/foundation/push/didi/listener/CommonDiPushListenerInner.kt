/*
 * Routes common push messages to listeners chosen by msgType. Listeners come from two sources:
 * ServiceLoader, run in a background task at construction, and dynamic add and remove calls. Every
 * change to the set synchronizes on this instance. handle reads the type and body from the
 * message, and dispatchMessage takes a copy of the matching listeners under the lock and calls
 * them after releasing it. Static loading is asynchronous, so a message that arrives before it
 * finishes reaches only listeners added dynamically.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.squareup.wire.Wire
import push.AbsPushRcvDataListener
import spi.ServiceLoader

class CommonDiPushListenerInner : AbsNormalDiPushListener<CommonMsgReq>() {

    /**
     * A set, so adding the same listener twice keeps one entry and it receives each message once.
     * Reads and writes hold this instance's monitor.
     */
    private val _listeners: MutableSet<AbsPushRcvDataListener> = mutableSetOf()

    init {
        // Runs off the constructing thread, and the !! throws inside that task if load returns
        // null.
        Schedulers.instance.execute {
            val staticListeners = ServiceLoader.load(AbsPushRcvDataListener::class.java)
            addStaticListeners(staticListeners!!)
        }
    }

    @Synchronized
    private fun addStaticListeners(listeners: Iterable<AbsPushRcvDataListener>) {
        listeners.forEach {
            addStaticListener(it)
        }
    }

    @Synchronized
    private fun addStaticListener(listener: AbsPushRcvDataListener) {
        LogFacade.getLogger().info(TAG, "添加CommonDiPush监听（静态注册）：${listener.javaClass.name}")
        this._listeners.add(listener)
    }

    @Synchronized
    fun addDynamicListener(listener: AbsPushRcvDataListener) {
        LogFacade.getLogger().info(TAG, "添加CommonDiPush监听（动态注册）：${listener.javaClass.name}")
        this._listeners.add(listener)
    }

    @Synchronized
    fun removeDynamicListener(listener: AbsPushRcvDataListener) {
        LogFacade.getLogger().info(TAG, "移除CommonDiPush监听（动态注册）：${listener.javaClass.name}")
        this._listeners.remove(listener)
    }

    /**
     * Holds the lock for the whole batch, and the monitor is reentrant for the nested calls, so a
     * dispatch sees either none or all of the batch.
     */
    @Synchronized
    fun addDynamicListeners(listeners: Iterable<AbsPushRcvDataListener>) {
        listeners.forEach {
            addDynamicListener(it)
        }
    }

    override fun getMessageClass() = CommonMsgReq::class.java

    override fun getMsgType(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    override fun getPushMessageType(): PushMessageType = PushMessageType.kPushMessageTypeCommonMsgReq

    override fun handle(wire: Wire, msg: CommonMsgReq) {
        // A null type becomes DEFAULT_RECOMMOND_TYPE and a null body becomes an empty string. For
        // example, type 5 goes to every listener whose msgType is 5.
        Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE)?.let {
            dispatchMessage(it, msg.recommond_msg ?: "")
        }
    }

    private fun dispatchMessage(msgType: Int, msgContent: String?) {
        // Filtering copies the matches under the same lock that add and remove hold, and the
        // listeners are then called outside it.
        val matchedListeners = synchronized(this) {
            _listeners.filter {
                it.msgType == msgType
            }
        }
        if (matchedListeners.isNotEmpty()) {
            SpiDepsApi.logI(TAG, "common push msg: $msgType $msgContent")
            matchedListeners.forEach { it.onReceive(msgContent) }
        } else {
            // With no match the message is logged as an error and dropped.
            SpiDepsApi.logE(TAG, "No listener was found for common msg: $msgType")
        }
    }

    companion object {
        private const val TAG = "CommonPushMsgReceiver"
    }
}
