/*
 * Gives callers static access to logging, stored key-value lookups and host-app values for the
 * networking code. Logging and storage calls go to singletons fetched lazily on first use. Host
 * values come from the init callback held by NetRequestManager, so they are null or false until
 * that callback is set.
 */
package com.didi.sdk.foundation.net

import android.content.Context
import com.didi.sdk.business.api.KvStorage
import com.didi.sdk.business.api.LogFacade

class NetSpiDepsApi {

    companion object {

        /**
         * Because of lazy, getInstance runs once, on the first log call, not when the class loads.
         */
        private val logger by lazy {
            LogFacade.getInstance()
        }

        private val kvStorage by lazy { KvStorage.getInstance() }

        @JvmOverloads
        @JvmStatic
        fun error(msg: String?, throwable: Throwable? = null) {
            logger.error(msg, throwable)
        }

        @JvmOverloads
        @JvmStatic
        fun fatal(msg: String?, throwable: Throwable? = null) {
            logger.fatal(msg, throwable)
        }

        @JvmOverloads
        @JvmStatic
        fun wtf(msg: String?, throwable: Throwable? = null) {
            logger.wtf(msg, throwable)
        }

        @JvmOverloads
        @JvmStatic
        fun info(msg: String?, throwable: Throwable? = null) {
            logger.info(msg, throwable)
        }

        @JvmStatic
        fun isDebuggable(): Boolean {
            // The inner return exits with the callback's value; when no callback is set, the elvis
            // gives false.
            return NetRequestManager.getInstance().initCallBack?.let {
                return it.isDebuggable()
            } ?: false
        }

        @JvmStatic
        fun getToken(): String? {
            return NetRequestManager.getInstance().initCallBack?.let {
                return it.getToken()
            }
        }

        @JvmStatic
        fun getAppContext(): Context? {
            return NetRequestManager.getInstance().initCallBack?.let {
                return it.getAppContext()
            }
        }

        @JvmStatic
        fun getTipsList(): List<String>? {
            return NetRequestManager.getInstance().initCallBack?.let {
                return it.getTipsList()
            }
        }

        @JvmStatic
        fun showTips(tipsMsg: String?) {
            // When no callback is set, nothing happens and the message is dropped.
            NetRequestManager.getInstance().initCallBack?.let {
                return it.showTips(tipsMsg)
            }
        }

        @JvmStatic
        fun getKvValue(name: String) = kvStorage.get(name)
    }
}
