/*
 * Declares the logger contract: clear and initialize, then a base, a Main and a Plain variant for
 * each of d, i, e, w, v and wtf, each in four overloads (message; tag and message; message and
 * throwable; all three). Every parameter is nullable. A literal null second argument makes the two
 * two-argument overloads ambiguous in Kotlin, so such a call must type the null. In SlaveLogger
 * the (String?, String?) form takes its first argument as the tag.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig

/**
 * The app's logger: each level in a plain, a main and an unsuffixed family, each taking an
 * optional tag and throwable.
 */
interface TaggedLogger {
    /**
     * In SlaveLogger this removes the cached log files.
     */
    fun clear()

    /**
     * In SlaveLogger only the config's context is used, to start file caching.
     */
    fun initialize(config: LogConfig)

    /**
     * In SlaveLogger, d writes at debug priority and level, and a null tag falls back only for the
     * system log.
     */
    fun d(msg: String?)

    fun d(tag: String?, msg: String?)

    fun d(msg: String?, e: Throwable?)

    fun d(tag: String?, msg: String?, e: Throwable?)

    /**
     * Main variants; SlaveLogger writes them at the same level as the base ones.
     */
    fun dMain(msg: String?)

    fun dMain(tag: String?, msg: String?)

    fun dMain(msg: String?, e: Throwable?)

    fun dMain(tag: String?, msg: String?, e: Throwable?)

    /**
     * Plain variants; SlaveLogger also writes them at the same level as the base ones.
     */
    fun dPlain(msg: String?)

    fun dPlain(tag: String?, msg: String?)

    fun dPlain(msg: String?, e: Throwable?)

    fun dPlain(tag: String?, msg: String?, e: Throwable?)

    fun i(msg: String?)

    fun i(tag: String?, msg: String?)

    fun i(msg: String?, e: Throwable?)

    fun i(tag: String?, msg: String?, e: Throwable?)

    fun iMain(msg: String?)

    fun iMain(tag: String?, msg: String?)

    fun iMain(msg: String?, e: Throwable?)

    fun iMain(tag: String?, msg: String?, e: Throwable?)

    fun iPlain(msg: String?)

    fun iPlain(tag: String?, msg: String?)

    fun iPlain(msg: String?, e: Throwable?)

    fun iPlain(tag: String?, msg: String?, e: Throwable?)

    fun e(msg: String?)

    fun e(tag: String?, msg: String?)

    fun e(msg: String?, e: Throwable?)

    fun e(tag: String?, msg: String?, e: Throwable?)

    fun eMain(msg: String?)

    fun eMain(tag: String?, msg: String?)

    fun eMain(msg: String?, e: Throwable?)

    fun eMain(tag: String?, msg: String?, e: Throwable?)

    fun ePlain(msg: String?)

    fun ePlain(tag: String?, msg: String?)

    fun ePlain(msg: String?, e: Throwable?)

    fun ePlain(tag: String?, msg: String?, e: Throwable?)

    fun w(msg: String?)

    fun w(tag: String?, msg: String?)

    fun w(msg: String?, e: Throwable?)

    fun w(tag: String?, msg: String?, e: Throwable?)

    fun wMain(msg: String?)

    fun wMain(tag: String?, msg: String?)

    fun wMain(msg: String?, e: Throwable?)

    fun wMain(tag: String?, msg: String?, e: Throwable?)

    fun wPlain(msg: String?)

    fun wPlain(tag: String?, msg: String?)

    fun wPlain(msg: String?, e: Throwable?)

    fun wPlain(tag: String?, msg: String?, e: Throwable?)

    fun v(msg: String?)

    fun v(tag: String?, msg: String?)

    fun v(msg: String?, e: Throwable?)

    fun v(tag: String?, msg: String?, e: Throwable?)

    fun vMain(msg: String?)

    fun vMain(tag: String?, msg: String?)

    fun vMain(msg: String?, e: Throwable?)

    fun vMain(tag: String?, msg: String?, e: Throwable?)

    fun vPlain(msg: String?)

    fun vPlain(tag: String?, msg: String?)

    fun vPlain(msg: String?, e: Throwable?)

    fun vPlain(tag: String?, msg: String?, e: Throwable?)

    /**
     * In SlaveLogger, wtf prints with ASSERT priority but is cached at ERROR level.
     */
    fun wtf(msg: String?)

    fun wtf(tag: String?, msg: String?)

    fun wtf(msg: String?, e: Throwable?)

    fun wtf(tag: String?, msg: String?, e: Throwable?)

    fun wtfMain(msg: String?)

    fun wtfMain(tag: String?, msg: String?)

    fun wtfMain(msg: String?, e: Throwable?)

    fun wtfMain(tag: String?, msg: String?, e: Throwable?)

    fun wtfPlain(msg: String?)

    fun wtfPlain(tag: String?, msg: String?)

    fun wtfPlain(msg: String?, e: Throwable?)

    fun wtfPlain(tag: String?, msg: String?, e: Throwable?)
}
