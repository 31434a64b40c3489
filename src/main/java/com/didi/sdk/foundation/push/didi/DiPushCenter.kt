/*
 * Runs the push link for the logged-in user and routes push traffic in and out. initialize stores
 * a connection listener, subscribes to login changes and registers four built-in dispatchers plus
 * listeners found by ServiceLoaderUtil with PushRecvDataManager, each optionally wrapped by a
 * PushHandler and kept in a map so unregistering finds the same wrapper. Login calls startPush,
 * which connects through PushConnService only when TPushManager reports no link, while logout
 * disconnects and clears the connection. Sends go through TPushManager.sendRaw, stamping BinaryMsg
 * with the current city when one is known, and destroy reverses initialize.
 */
package com.didi.sdk.foundation.push.didi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.api.LoginStateListeners
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.PushRecvDataManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.contrl.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire
import push.DmcPushListener
import push.PushListener
import push.StartPushListener
import service.ServiceInterface
import spi.ServiceLoaderUtil
import java.math.BigInteger
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic

object DiPushCenter : LoginStateListeners.LoginStateListener {

    /**
     * Set only by initialize; while it is null, addConnectionListener and removeConnectionListener
     * do nothing with it.
     */
    @SuppressLint("StaticFieldLeak")
    private var connectionListener: PushConnStateListener? = null
    /**
     * Each of the four dispatchers is created on first touch, by registerAllListeners or by an
     * earlier register or unregister call, and then stays for the life of the object, so the
     * instance registered is the one later unregistered.
     */
    private val commonPushListener: CommonDiPushListenerInner by lazy { CommonDiPushListenerInner() }
    private val commonPushListenerHh: HhCommonDiPushListenerInner by lazy { HhCommonDiPushListenerInner() }
    private val dmcPushListener: DmcDiPushListenerInner by lazy { DmcDiPushListenerInner() }
    private val dmcPushListenerHh: HhDmcDiPushListenerInner by lazy { HhDmcDiPushListenerInner() }

    /**
     * Adding a listener already present changes nothing, and dispatchConnectionState iterates a
     * snapshot, so listeners may add or remove themselves during dispatch.
     */
    private val onStartPushListeners = CopyOnWriteArraySet<StartPushListener>()

    /**
     * Looked up once when the object is first touched; while it is null, registerListener
     * registers listeners unwrapped.
     */
    private val PUSH_HANDLER: PushHandler? = ServiceLoaderUtil.load(PushHandler::class.java).get()

    /**
     * The listener registered for each listener given, so that unregistering removes the wrapper
     * PUSH_HANDLER made.
     */
    private val registeredListeners = java.util.concurrent.ConcurrentHashMap<AbsPushRcvDataListener, AbsPushRcvDataListener>()

    private const val TAG = "PushCenter -> "

    /** The object itself, as PushConnStateListener reaches it. */
    val instance: DiPushCenter
        get() = this

    /** The link is up: receivers of the link state hear it. */
    fun onConnected() = BroadcastUtil.sendBroadcast("action_link_state_online")

    /** The ticket was renewed after a kick-off: the link connects again. */
    fun onPushEngineReady() = resetConnection()

    /** The ticket expired: the link and its session parameters are dropped. */
    fun onTokenExpired() = cleanConnection()

    @JvmStatic
    fun sendBytes(msgType: Int, bytes: ByteArray?): BigInteger? {
        // Starts as the caller's bytes and is replaced only when a city id is available and the
        // bytes parse as a BinaryMsg.
        var byteToSend = bytes
        val cityId = SpiDepsApi.getCityId()
        // Negative city ids skip stamping: with -1 the bytes go out exactly as given.
        if (cityId >= 0) {
            // Any exception while parsing is swallowed and leaves the bytes untouched, so payloads
            // that are not a BinaryMsg still go out.
            var oldMsg = try {
                Wire().parseFrom(byteToSend, BinaryMsg::class.java)
            } catch (e: Exception) {
                null
            }
            if (oldMsg != null) {
                // The rebuilt message keeps only type and payload from the parsed one, and its
                // location fields come from SpiDepsApi, so city 5 gives city_id 5 and
                // location_cityid "5".
                byteToSend = BinaryMsg.Builder()
                    .type(oldMsg.type)
                    .payload(oldMsg.payload)
                    .city_id(cityId.toLong())
                    .location_country(SpiDepsApi.getLocationCountry())
                    .location_cityid(cityId.toString()).build().toByteArray()
            }
        }
        // sendRaw fills this 8-byte buffer, which is passed through convertToBytes and read as an
        // unsigned magnitude, so the returned BigInteger is never negative.
        val result = ByteArray(8)
        TPushManager.getInstance().sendRaw(msgType, byteToSend, result)
        return BigInteger(1, SpiDepsApi.convertToBytes(result))
    }

    @JvmStatic
    fun sendBinaryMsg(type: Int, msg: BinaryMsg): BigInteger {
        val result = ByteArray(8)
        // Only a message with no city or the default city is stamped; one already carrying, say,
        // city_id 12 is sent unchanged, and so is any message while getCityId is negative.
        if (msg.city_id == null || msg.city_id == BinaryMsg.DEFAULT_CITY_ID) {
            val cityId = SpiDepsApi.getCityId()
            if (cityId >= 0) {
                // Builder(msg) copies every field of the message, so unlike sendBytes the other
                // fields survive and only the three location fields are replaced.
                val wrapMsg = BinaryMsg.Builder(msg)
                    .city_id(cityId.toLong())
                    .location_country(SpiDepsApi.getLocationCountry())
                    .location_cityid(cityId.toString())
                    .build()
                TPushManager.getInstance().sendRaw(type, wrapMsg.toByteArray(), result)
                return BigInteger(1, SpiDepsApi.convertToBytes(result))
            }
        }
        TPushManager.getInstance().sendRaw(type, msg.toByteArray(), result)
        return BigInteger(1, SpiDepsApi.convertToBytes(result))
    }

    @JvmStatic
    fun sendMessage(type: Int, msg: Message): BigInteger =
        if (msg is BinaryMsg) {
            sendBinaryMsg(type, msg)
        } else {
            val result = ByteArray(8)
            TPushManager.getInstance().sendRaw(type, msg.toByteArray(), result)
            BigInteger(1, SpiDepsApi.convertToBytes(result))
        }

    /**
     * Delegates with the enum's numeric value, so both overloads share the same BinaryMsg check.
     */
    @JvmStatic
    fun sendMessage(type: MsgType, msg: Message): BigInteger = sendMessage(type.value, msg)

    /**
     * Logging in starts the push connection; logging out disconnects and then calls
     * PushConnService.onLogout() in that order.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        if (isLogin) {
            startPushOnLogin()
        } else {
            disconnect()
            cleanConnection()
        }
    }

    /**
     * Each listener goes into the Hh common dispatcher (the plain one takes AbsPushRcvDataListeners
     * only), and a null listener is ignored.
     */
    fun registerCommonListener(listener: PushListener<*>?) {
        if (listener == null) return
        commonPushListenerHh.addListener(listener)
    }

    fun cleanConnection() {
        PushConnService.onLogout()
    }

    fun registerDmcListener(listener: DmcPushListener<*>?) {
        if (listener == null) return
        // The listener is added to both the plain and the Hh DMC dispatchers, and
        // unregisterDmcListener removes it from both.
        dmcPushListener.addListener(listener)
        dmcPushListenerHh.addListener(listener)
    }

    fun registerDynamicListener(listener: AbsPushRcvDataListener?) {
        // The class name is logged only for a non-null listener; registerListener ignores null as
        // well.
        listener?.apply { LogFacade.l().info(TAG, "添加DiPush监听（动态注册）：${javaClass.name}") }
        registerListener(listener)
    }

    fun initialize(context: Context) {
        // The connection listener is built from the application context, not from the context
        // passed in.
        val appContext = context.applicationContext
        connectionListener = PushConnStateListener(appContext)
        // From here on, login changes reach onLoginStateChanged.
        SpiDepsApi.addLoginStateListener(this)
        PushLog.setLevel(if (SpiDepsApi.isDebugMode()) 3 else 8)
        // Must follow the assignment of connectionListener, because registerAllListeners hands
        // that field to addConnectionListener, which skips a null.
        registerAllListeners()
    }

    fun resetConnection() {
        PushConnService.connect()
    }

    fun startPush(isOffline: Boolean) {
        if (!SpiDepsApi.isLogin()) {
            SpiDepsApi.log(TAG, " startPush cancelled. (logout)")
            return
        }
        val hasConnected = isConnected()
        SpiDepsApi.log(TAG, " startPush. connected = $hasConnected")
        // An existing link is left alone; only a missing one triggers startConnection.
        if (!hasConnected) {
            // If the first attempt throws, one more is made with isOffline forced to false, so a
            // failing startPush(true) retries as startConnection(false); a failure of that retry
            // is swallowed.
            val result = runCatching { PushConnService.startConnection(isOffline) }
            if (result.isFailure) {
                // 此处进行二次尝试连接。
                runCatching { PushConnService.startConnection(false) }
            }
        }
    }

    fun disconnect() {
        PushConnService.disconnect()
    }

    fun unregisterDynamicListener(listener: AbsPushRcvDataListener?) {
        listener?.apply { LogFacade.l().info(TAG, "移除DiPush监听（动态注册）：${javaClass.name}") }
        unregisterListener(listener)
    }

    /**
     * Returns null for a null receiver, else whatever the broadcast call returns; onConnected
     * sends the same action without a receiver.
     */
    fun notifyLinkOnline(receiver: BroadcastReceiver?) =
        receiver?.let {
            BroadcastUtil.sendBroadcast(it, "action_link_state_online")
        }

    private fun unregisterListener(listener: AbsPushRcvDataListener?) {
        // The wrapper stored at registration is what gets unregistered; when the map has no entry,
        // such as for a listener never registered here, the listener itself is passed.
        listener?.run { PushRecvDataManager.getInstance().unregister(registeredListeners.remove(this) ?: this) }
    }

    /**
     * Reads the state from TPushManager on each call; startPush uses it to decide whether to
     * connect.
     */
    fun isConnected(): Boolean = TPushManager.getInstance().isConnected

    fun notifyLinkOffline(receiver: BroadcastReceiver?) =
        receiver?.let {
            BroadcastUtil.sendBroadcast(it, "action_link_state_offline")
        }

    fun startPushOnLogin() = startPush(false)

    /**
     * Returns the set's Boolean result, or Unit for a null listener.
     */
    fun removeStartPushListener(listener: StartPushListener?): Any =
        listener?.run(onStartPushListeners::remove) ?: Unit

    /**
     * The listener is removed from the Hh common dispatcher, and a null listener is ignored.
     */
    fun unregisterCommonListener(listener: PushListener<*>?) {
        if (listener == null) return
        commonPushListenerHh.removeListener(listener)
    }

    fun stopConnection() {
        PushConnService.stopConnection()
    }

    private fun registerAllListeners() {
        registerListener(commonPushListener)
        registerListener(commonPushListenerHh)
        registerListener(dmcPushListener)
        registerListener(dmcPushListenerHh)
        // Services found under DiPushListener are registered only if they also extend
        // AbsPushRcvDataListener; the others are skipped without a log line.
        ServiceLoaderUtil.load(DiPushListener::class.java)
            .forEach { if (it is AbsPushRcvDataListener) {
                LogFacade.l().info(TAG, "添加DiPush监听（静态注册）：${it.javaClass.name}"); registerListener(it) }
            }
        ServiceLoaderUtil.load(AbsPushRcvDataListener::class.java).forEach { registerListener(it) }
        // The connection listener goes to TPushManager, not to PushRecvDataManager.
        addConnectionListener(connectionListener)
        ServiceLoaderUtil.load(StartPushListener::class.java).forEach { addStartPushListener(it) }
    }

    fun unregisterDmcListener(listener: DmcPushListener<*>?) {
        if (listener == null) return
        dmcPushListener.removeListener(listener)
        dmcPushListenerHh.removeListener(listener)
    }

    /**
     * Reverses registerAllListeners step by step, resolving each listener to its stored wrapper
     * through unregisterListener.
     */
    private fun unregisterAllListeners() {
        unregisterListener(commonPushListener)
        unregisterListener(commonPushListenerHh)
        unregisterListener(dmcPushListener)
        unregisterListener(dmcPushListenerHh)
        ServiceLoaderUtil.load(DiPushListener::class.java)
            .forEach { if (it is AbsPushRcvDataListener) {
                LogFacade.l().info(TAG, "移除DiPush监听（静态注册）：${it.javaClass.name}"); unregisterListener(it) }
            }
        ServiceLoaderUtil.load(AbsPushRcvDataListener::class.java).forEach { unregisterListener(it) }
        removeConnectionListener(connectionListener)
        ServiceLoaderUtil.load(StartPushListener::class.java).forEach { removeStartPushListener(it) }
    }

    fun addStartPushListener(listener: StartPushListener?): Any =
        listener?.run(onStartPushListeners::add) ?: Unit

    fun dispatchConnectionState(isOffline: Boolean) {
        // Each start-push listener hears the offline flag, in the order the listeners were added.
        onStartPushListeners.forEach { it.onConnectionStateChanged(isOffline) }
    }

    fun removeConnectionListener(listener: IConnectionRspListener?) {
        listener?.run { TPushManager.getInstance().removeConnectionListener(this) }
    }

    fun addConnectionListener(listener: IConnectionRspListener?) {
        listener?.run { TPushManager.getInstance().addConnectionListener(this) }
    }

    private fun registerListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            // The handler's wrapper, or the listener itself, is what PushRecvDataManager holds;
            // registering the same listener again overwrites its map entry.
            val registered = PUSH_HANDLER?.wrap(it) ?: it
            registeredListeners[it] = registered
            PushRecvDataManager.getInstance()
                .register(registered)
        }
    }

    fun destroy() {
        // The login listener is removed first, so later login changes no longer start or drop the
        // link; unlike logout, this path does not call cleanConnection.
        SpiDepsApi.removeLoginStateListener(this)
        unregisterAllListeners()
        disconnect()
    }

    /**
     * 需要对 AbsPushRcvDataListener 做一些代理/包装时，可以提供一个 PushHandler 来进行逻辑处理
     */
    @ServiceInterface
    interface PushHandler {
        /**
         * The returned object is registered in place of the given listener and is looked up again
         * in unregisterListener.
         */
        fun wrap(listener: AbsPushRcvDataListener): AbsPushRcvDataListener

        fun onRegister(listener: AbsPushRcvDataListener)
    }
}
