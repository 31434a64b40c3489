/*
 * Gives the push module session, host, city, toggle, app and log values by asking one app service
 * per call, and keeps no state of its own, so each value follows changes in those services. Hosts
 * are looked up by key in HostConfig: passport, push and msggate. convertToBytes returns a new
 * reversed array, so [1, 2, 3] gives [3, 2, 1]. getCityId maps a city id that is null or not a
 * number to -1.
 */
package com.didi.sdk.foundation.push

import android.app.Application
import android.content.Context
import android.os.Bundle
import appcore.ActivityLifecycleManager
import appcore.AppConfig
import com.didi.sdk.business.api.AppContext
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.api.LoginStateListeners
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle

/**
 * What the push module takes from the app: session, city, hosts, toggles, app state and log.
 */
object SpiDepsApi {

    /**
     * Reads AppContextHolder's context on each call; isMainProcess builds on it.
     */
    @JvmStatic
    fun context(): Context = AppContextHolder.getInstance().getAppContext()

    @JvmStatic
    fun isLogin(): Boolean = BusinessEnv.getInstance().isLoggedIn()

    @JvmStatic
    fun uid(): String? = BusinessEnv.getInstance().getUid()

    @JvmStatic
    fun phone(): String? = BusinessEnv.getInstance().getPhone()

    @JvmStatic
    fun ticket(): String? = BusinessEnv.getInstance().getTicket()

    /**
     * Alias of isLogin; getUid, getPhone and isDebugMode below are aliases in the same way.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin()

    @JvmStatic
    fun getUid(): String? = uid()

    @JvmStatic
    fun getPhone(): String? = phone()

    /** The session's ticket, which the push account is connected with. */
    @JvmStatic
    fun getToken(): String? = ticket()

    @JvmStatic
    fun appId(): String = AppConfig.getAppId()

    @JvmStatic
    fun appVersion(): String? = AppInfo.getInstance().getVersionName()

    @JvmStatic
    fun getAppType(): Int = AppInfo.getInstance().getBizType()

    /** The passport server, where a kicked-off push link renews its ticket. */
    @JvmStatic
    fun baseUrl(): String = HostConfig.getInstance().getHost("passport")

    /** The push server the link connects to. */
    @JvmStatic
    fun pushHost(): String = HostConfig.getInstance().getHost("push")

    /** The message gate, where the arrival of a push is reported. */
    @JvmStatic
    fun hostUrl(): String = HostConfig.getInstance().getHost("msggate")

    /** The current city, -1 when it is not known. */
    @JvmStatic
    fun getCityId(): Int = CityInfoProvider.getInstance().getCityId()?.toIntOrNull() ?: -1

    @JvmStatic
    fun getLocationCountry(): String? = AppConfig.getCountryCode()

    /** The message id the push link writes least significant byte first, most significant first. */
    @JvmStatic
    fun convertToBytes(bytes: ByteArray): ByteArray = bytes.reversedArray()

    /**
     * Adds the listener to the shared LoginStateListeners registry; removeLoginStateListener takes
     * the same instance off again.
     */
    @JvmStatic
    fun addLoginStateListener(listener: LoginStateListeners.LoginStateListener) =
        LoginStateListeners.getInstance().addListener(listener)

    @JvmStatic
    fun removeLoginStateListener(listener: LoginStateListeners.LoginStateListener) =
        LoginStateListeners.getInstance().removeListener(listener)

    /** Logs the driver out; the extras say why. */
    @JvmStatic
    fun sendLogoutBroadcast(extras: Bundle) = BusinessEnv.getInstance().logout(extras)

    /**
     * Looked up in Apollo by name on every call; nothing is cached here.
     */
    @JvmStatic
    fun getToggle(name: String): IToggle? = Apollo.getToggle(name)

    /**
     * Read from AppInfo's debuggable state; isDebugMode returns the same.
     */
    @JvmStatic
    fun isDebug(): Boolean = AppInfo.getInstance().isDebuggable()

    @JvmStatic
    fun isDebugMode(): Boolean = isDebug()

    /**
     * Asks ActivityLifecycleManager at the moment of the call.
     */
    @JvmStatic
    fun isAppForeground(): Boolean = ActivityLifecycleManager.isForeground()

    /**
     * Builds a new AppContext around the application context, cast to Application, on each call.
     */
    @JvmStatic
    fun isMainProcess(): Boolean = AppContext(context().applicationContext as Application).isMainProcess()

    /**
     * log, logD, logV and logI all write at info level through LogFacade.l(); the level in the
     * method name does not change it.
     */
    @JvmStatic
    fun log(tag: String, msg: String) = LogFacade.l().info(tag, msg)

    @JvmStatic
    fun logD(tag: String, msg: String) = LogFacade.l().info(tag, msg)

    @JvmStatic
    fun logV(tag: String, msg: String) = LogFacade.l().info(tag, msg)

    @JvmStatic
    fun logI(tag: String, msg: String) = LogFacade.l().info(tag, msg)

    /**
     * logE and logError both write at error level.
     */
    @JvmStatic
    fun logE(tag: String, msg: String) = LogFacade.l().error(tag, msg)

    @JvmStatic
    fun logError(tag: String, msg: String) = LogFacade.l().error(tag, msg)
}
