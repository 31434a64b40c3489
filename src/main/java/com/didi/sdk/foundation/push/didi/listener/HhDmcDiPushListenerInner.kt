/*
 * Keeps a registry of DMC listeners keyed by each message type they target, and fans incoming
 * unified push payloads out to them. Listeners arrive two ways: a background load of statically
 * declared ones started at construction, and runtime add/remove calls. All registry changes and
 * reads hold the instance lock. Dispatch copies the matching listeners under that lock, then calls
 * each one outside it, wrapping the payload in a DmcMessage.
 */
package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import dmc.DmcListener
import loader.DmcLoader
import message.DmcMessage
import org.json.JSONObject

class HhDmcDiPushListenerInner : HhAbsNormalDiPushListener() {

    /**
     * A listener targeting types 3 and 5 is stored under both keys; the set ignores a repeated add
     * of the same listener.
     */
    private val listenersByType = ArrayMap<Int, MutableSet<DmcListener<*>>>()

    init {
        // Statically registered listeners are loaded off the calling thread
        Schedulers.execute {
            // This runs asynchronously, so messages dispatched before it completes miss the
            // statically declared listeners.
            addStaticListeners(DmcLoader.load(DmcListener::class.java))
        }
    }

    @Synchronized
    private fun addStaticListener(listener: DmcListener<*>) {
        LogFacade.l().info(TAG, "添加HhDmcDiPush监听（静态注册）：" + listener::class.java.name)
        listener.targetMsgTypes.forEach {
            listenersByType.getOrPut(it) { mutableSetOf() }.add(listener)
        }
    }

    @Synchronized
    private fun addStaticListeners(listeners: Iterable<DmcListener<*>>) {
        listeners.forEach { addStaticListener(it) }
    }

    @Synchronized
    fun addListener(listener: DmcListener<*>) {
        LogFacade.l().info(TAG, "添加HhDmcDiPush监听（动态注册）：" + listener::class.java.name)
        listener.targetMsgTypes.forEach {
            listenersByType.getOrPut(it) { mutableSetOf() }.add(listener)
        }
    }

    @Synchronized
    fun addListeners(listeners: Iterable<DmcListener<*>>) {
        listeners.forEach { addListener(it) }
    }

    @Synchronized
    fun removeListener(listener: DmcListener<*>) {
        LogFacade.l().info(TAG, "移除HhDmcDiPush监听（动态注册）：" + listener::class.java.name)
        listener.targetMsgTypes.forEach {
            // A type with no entry is skipped; an emptied set stays in the map and simply matches
            // no one.
            listenersByType[it]?.remove(listener)
        }
    }

    override fun getMessageType(): Int = PushMessageType.kPushMessageTypeUnifyReq.value

    /**
     * Only the listeners filed under the message's own type get it. A null payload reaches no one.
     */
    override fun dispatchData(jsonData: JSONObject?) {
        jsonData?.let { jsonData ->
            synchronized(this) { listenersByType[jsonData.optInt("type")]?.toList() }?.forEach { listener ->
                dispatchToListener(listener, jsonData)
            }
        }
    }

    private fun <T> dispatchToListener(listener: DmcListener<T>, jsonData: JSONObject) {
        // A listener that throws is logged, and the remaining listeners still receive the message.
        try {
            listener.onReceived(DmcMessage(jsonData, listener))
        } catch (exc: Exception) {
            SpiDepsApi.logError(TAG, "Failed to parse dmc msg body. ${exc.localizedMessage}")
        }
    }

    companion object {
        private const val TAG = "HhDmcDiPushListenerInner"
    }

}
