/*
 * Implements every TaggedLogger overload by folding it onto open three-argument methods, one per
 * level and family, and all of those call the private write. write renders the message and
 * throwable as one text, prints it to the Android system log, then hands the same text to
 * LogCacheManager with a Level that matches the priority. The shared LogCacheManager singleton is
 * the only state. A subclass can change a whole family by overriding its three-argument method,
 * because the shorter open forms call it virtually.
 */
package com.didi.sdk.foundation.logger

import android.util.Log
import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.logging.Level
import xq.LogCacheManager

/**
 * The logging core under [DefaultLogger]: every call writes one line to the system log and queues
 * it for the log files through [LogCacheManager] (which drops lines without a tag and writes them
 * once [initialize] has given it a context). The one-tag/one-throwable forms land on the
 * three-argument call of their family; DefaultLogger fills in the default tag.
 */
open class SlaveLogger : TaggedLogger {

    /**
     * Only config.context is read; the other fields of LogConfig are not used here.
     */
    override fun initialize(config: LogConfig) {
        LogCacheManager.getInstance().init(config.context)
    }

    /**
     * Removes the cached files through the same singleton; lines already printed to the system log
     * are not affected.
     */
    override fun clear() {
        LogCacheManager.getInstance().clearCacheFiles()
    }

    /**
     * Debug level pairs Log.DEBUG for the system log with Level.DEBUG for the cache; this is the
     * base that d reaches.
     */
    open fun debug(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.DEBUG, Level.DEBUG, tag, msg, throwable)
    }

    /**
     * Passes a null tag, not a default one, so the fallback tag is chosen only in write; the same
     * holds for every Default and DefaultThrowable method below.
     */
    open fun debugDefault(msg: String?) {
        debug(null, msg, null)
    }

    open fun debugWithTag(tag: String?, msg: String?) {
        debug(tag, msg, null)
    }

    open fun debugDefaultThrowable(msg: String?, throwable: Throwable?) {
        debug(null, msg, throwable)
    }

    /**
     * Same output as debug; kept as its own open method, so dMain calls can be overridden apart
     * from d.
     */
    open fun debugMain(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.DEBUG, Level.DEBUG, tag, msg, throwable)
    }

    open fun debugMainDefault(msg: String?) {
        debugMain(null, msg, null)
    }

    open fun debugMainWithTag(tag: String?, msg: String?) {
        debugMain(tag, msg, null)
    }

    open fun debugMainDefaultThrowable(msg: String?, throwable: Throwable?) {
        debugMain(null, msg, throwable)
    }

    /**
     * Target of dPlain; it writes exactly as debug does.
     */
    open fun debugMsg(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.DEBUG, Level.DEBUG, tag, msg, throwable)
    }

    open fun debugMsgDefault(msg: String?) {
        debugMsg(null, msg, null)
    }

    open fun debugMsgWithTag(tag: String?, msg: String?) {
        debugMsg(tag, msg, null)
    }

    open fun debugMsgDefaultThrowable(msg: String?, throwable: Throwable?) {
        debugMsg(null, msg, throwable)
    }

    /**
     * Info level pairs Log.INFO with Level.INFO; this is the base of i.
     */
    open fun info(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.INFO, Level.INFO, tag, msg, throwable)
    }

    open fun infoDefault(msg: String?) {
        info(null, msg, null)
    }

    open fun infoWithTag(tag: String?, msg: String?) {
        info(tag, msg, null)
    }

    open fun infoDefaultThrowable(msg: String?, throwable: Throwable?) {
        info(null, msg, throwable)
    }

    /**
     * Base of iMain, with the same output as info.
     */
    open fun infoMain(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.INFO, Level.INFO, tag, msg, throwable)
    }

    open fun infoMainDefault(msg: String?) {
        infoMain(null, msg, null)
    }

    open fun infoMainWithTag(tag: String?, msg: String?) {
        infoMain(tag, msg, null)
    }

    open fun infoMainDefaultThrowable(msg: String?, throwable: Throwable?) {
        infoMain(null, msg, throwable)
    }

    /**
     * Base of iPlain despite its name; it gives the same output as info.
     */
    open fun infoTag(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.INFO, Level.INFO, tag, msg, throwable)
    }

    open fun infoTagDefault(msg: String?) {
        infoTag(null, msg, null)
    }

    open fun infoTagWithTag(tag: String?, msg: String?) {
        infoTag(tag, msg, null)
    }

    open fun infoTagDefaultThrowable(msg: String?, throwable: Throwable?) {
        infoTag(null, msg, throwable)
    }

    /**
     * Error level pairs Log.ERROR with Level.ERROR; this is the base of e.
     */
    open fun error(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.ERROR, Level.ERROR, tag, msg, throwable)
    }

    open fun errorDefault(msg: String?) {
        error(null, msg, null)
    }

    open fun errorWithTag(tag: String?, msg: String?) {
        error(tag, msg, null)
    }

    open fun errorDefaultThrowable(msg: String?, throwable: Throwable?) {
        error(null, msg, throwable)
    }

    /**
     * Base of eMain.
     */
    open fun errorMain(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.ERROR, Level.ERROR, tag, msg, throwable)
    }

    open fun errorMainDefault(msg: String?) {
        errorMain(null, msg, null)
    }

    open fun errorMainWithTag(tag: String?, msg: String?) {
        errorMain(tag, msg, null)
    }

    open fun errorMainDefaultThrowable(msg: String?, throwable: Throwable?) {
        errorMain(null, msg, throwable)
    }

    /**
     * Base of ePlain.
     */
    open fun errorTag(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.ERROR, Level.ERROR, tag, msg, throwable)
    }

    open fun errorTagDefault(msg: String?) {
        errorTag(null, msg, null)
    }

    open fun errorTagWithTag(tag: String?, msg: String?) {
        errorTag(tag, msg, null)
    }

    open fun errorTagDefaultThrowable(msg: String?, throwable: Throwable?) {
        errorTag(null, msg, throwable)
    }

    open fun errorThrowable(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.ERROR, Level.ERROR, tag, msg, throwable)
    }

    open fun errorThrowableDefault(msg: String?) {
        errorThrowable(null, msg, null)
    }

    open fun errorThrowableWithTag(tag: String?, msg: String?) {
        errorThrowable(tag, msg, null)
    }

    open fun errorThrowableDefaultThrowable(msg: String?, throwable: Throwable?) {
        errorThrowable(null, msg, throwable)
    }

    /**
     * Warn level pairs Log.WARN with Level.WARN; this is the base of w and also of wPlain, because
     * there is no separate plain warn method.
     */
    open fun warn(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.WARN, Level.WARN, tag, msg, throwable)
    }

    open fun warnDefault(msg: String?) {
        warn(null, msg, null)
    }

    open fun warnWithTag(tag: String?, msg: String?) {
        warn(tag, msg, null)
    }

    open fun warnDefaultThrowable(msg: String?, throwable: Throwable?) {
        warn(null, msg, throwable)
    }

    /**
     * Base of wMain.
     */
    open fun warnMain(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.WARN, Level.WARN, tag, msg, throwable)
    }

    open fun warnMainDefault(msg: String?) {
        warnMain(null, msg, null)
    }

    open fun warnMainWithTag(tag: String?, msg: String?) {
        warnMain(tag, msg, null)
    }

    open fun warnMainDefaultThrowable(msg: String?, throwable: Throwable?) {
        warnMain(null, msg, throwable)
    }

    /**
     * The system-log priority is VERBOSE while the cached level is TRACE; this is the base of both
     * v and vPlain.
     */
    open fun verbose(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.VERBOSE, Level.TRACE, tag, msg, throwable)
    }

    open fun verboseDefault(msg: String?) {
        verbose(null, msg, null)
    }

    open fun verboseWithTag(tag: String?, msg: String?) {
        verbose(tag, msg, null)
    }

    open fun verboseDefaultThrowable(msg: String?, throwable: Throwable?) {
        verbose(null, msg, throwable)
    }

    /**
     * Base of vMain.
     */
    open fun verboseMain(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.VERBOSE, Level.TRACE, tag, msg, throwable)
    }

    open fun verboseMainDefault(msg: String?) {
        verboseMain(null, msg, null)
    }

    open fun verboseMainWithTag(tag: String?, msg: String?) {
        verboseMain(tag, msg, null)
    }

    open fun verboseMainDefaultThrowable(msg: String?, throwable: Throwable?) {
        verboseMain(null, msg, throwable)
    }

    /**
     * Overrides the interface's three-argument wtf directly: Log.ASSERT for the system log but
     * only Level.ERROR in the cache, so cached files show it as an ordinary error. Printing goes
     * through Log.println, not Log.wtf.
     */
    override fun wtf(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.ASSERT, Level.ERROR, tag, msg, throwable)
    }

    open fun wtfDefault(msg: String?) {
        wtf(null, msg, null)
    }

    open fun wtfWithTag(tag: String?, msg: String?) {
        wtf(tag, msg, null)
    }

    open fun wtfDefaultThrowable(msg: String?, throwable: Throwable?) {
        wtf(null, msg, throwable)
    }

    /**
     * Base of wtfMain, with the same ASSERT and ERROR pair as wtf.
     */
    open fun assertMain(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.ASSERT, Level.ERROR, tag, msg, throwable)
    }

    open fun assertMainDefault(msg: String?) {
        assertMain(null, msg, null)
    }

    open fun assertMainWithTag(tag: String?, msg: String?) {
        assertMain(tag, msg, null)
    }

    open fun assertMainDefaultThrowable(msg: String?, throwable: Throwable?) {
        assertMain(null, msg, throwable)
    }

    /**
     * Base of wtfPlain.
     */
    open fun assertLog(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.ASSERT, Level.ERROR, tag, msg, throwable)
    }

    open fun assertLogDefault(msg: String?) {
        assertLog(null, msg, null)
    }

    open fun assertLogWithTag(tag: String?, msg: String?) {
        assertLog(tag, msg, null)
    }

    open fun assertLogDefaultThrowable(msg: String?, throwable: Throwable?) {
        assertLog(null, msg, throwable)
    }

    /**
     * Writes at info level, as info does.
     */
    open fun logMain(tag: String?, msg: String?, throwable: Throwable?) {
        write(Log.INFO, Level.INFO, tag, msg, throwable)
    }

    open fun logMainDefault(msg: String?) {
        logMain(null, msg, null)
    }

    open fun logMainWithTag(tag: String?, msg: String?) {
        logMain(tag, msg, null)
    }

    open fun logMainDefaultThrowable(msg: String?, throwable: Throwable?) {
        logMain(null, msg, throwable)
    }

    /**
     * Each short overload goes through a named open method; for example d(msg) reaches write as
     * debugDefault, then debug(null, msg, null).
     */
    override fun d(msg: String?) = debugDefault(msg)

    override fun d(tag: String?, msg: String?) = debugWithTag(tag, msg)

    override fun d(msg: String?, e: Throwable?) = debugDefaultThrowable(msg, e)

    override fun d(tag: String?, msg: String?, e: Throwable?) = debug(tag, msg, e)

    override fun dMain(msg: String?) = debugMainDefault(msg)

    override fun dMain(tag: String?, msg: String?) = debugMainWithTag(tag, msg)

    override fun dMain(msg: String?, e: Throwable?) = debugMainDefaultThrowable(msg, e)

    override fun dMain(tag: String?, msg: String?, e: Throwable?) = debugMain(tag, msg, e)

    /**
     * The dPlain forms route through the debugMsg methods.
     */
    override fun dPlain(msg: String?) = debugMsgDefault(msg)

    override fun dPlain(tag: String?, msg: String?) = debugMsgWithTag(tag, msg)

    override fun dPlain(msg: String?, e: Throwable?) = debugMsgDefaultThrowable(msg, e)

    override fun dPlain(tag: String?, msg: String?, e: Throwable?) = debugMsg(tag, msg, e)

    override fun i(msg: String?) = infoDefault(msg)

    override fun i(tag: String?, msg: String?) = infoWithTag(tag, msg)

    override fun i(msg: String?, e: Throwable?) = infoDefaultThrowable(msg, e)

    override fun i(tag: String?, msg: String?, e: Throwable?) = info(tag, msg, e)

    override fun iMain(msg: String?) = infoMainDefault(msg)

    override fun iMain(tag: String?, msg: String?) = infoMainWithTag(tag, msg)

    override fun iMain(msg: String?, e: Throwable?) = infoMainDefaultThrowable(msg, e)

    override fun iMain(tag: String?, msg: String?, e: Throwable?) = infoMain(tag, msg, e)

    /**
     * The iPlain forms route through the infoTag methods.
     */
    override fun iPlain(msg: String?) = infoTagDefault(msg)

    override fun iPlain(tag: String?, msg: String?) = infoTagWithTag(tag, msg)

    override fun iPlain(msg: String?, e: Throwable?) = infoTagDefaultThrowable(msg, e)

    override fun iPlain(tag: String?, msg: String?, e: Throwable?) = infoTag(tag, msg, e)

    override fun e(msg: String?) = errorDefault(msg)

    override fun e(tag: String?, msg: String?) = errorWithTag(tag, msg)

    override fun e(msg: String?, e: Throwable?) = errorDefaultThrowable(msg, e)

    override fun e(tag: String?, msg: String?, e: Throwable?) = error(tag, msg, e)

    override fun eMain(msg: String?) = errorMainDefault(msg)

    override fun eMain(tag: String?, msg: String?) = errorMainWithTag(tag, msg)

    override fun eMain(msg: String?, e: Throwable?) = errorMainDefaultThrowable(msg, e)

    override fun eMain(tag: String?, msg: String?, e: Throwable?) = errorMain(tag, msg, e)

    /**
     * The ePlain forms route through the errorTag methods.
     */
    override fun ePlain(msg: String?) = errorTagDefault(msg)

    override fun ePlain(tag: String?, msg: String?) = errorTagWithTag(tag, msg)

    override fun ePlain(msg: String?, e: Throwable?) = errorTagDefaultThrowable(msg, e)

    override fun ePlain(tag: String?, msg: String?, e: Throwable?) = errorTag(tag, msg, e)

    override fun w(msg: String?) = warnDefault(msg)

    override fun w(tag: String?, msg: String?) = warnWithTag(tag, msg)

    override fun w(msg: String?, e: Throwable?) = warnDefaultThrowable(msg, e)

    override fun w(tag: String?, msg: String?, e: Throwable?) = warn(tag, msg, e)

    override fun wMain(msg: String?) = warnMainDefault(msg)

    override fun wMain(tag: String?, msg: String?) = warnMainWithTag(tag, msg)

    override fun wMain(msg: String?, e: Throwable?) = warnMainDefaultThrowable(msg, e)

    override fun wMain(tag: String?, msg: String?, e: Throwable?) = warnMain(tag, msg, e)

    /**
     * wPlain reuses the warn methods, so its output and its override points are the same as those
     * of w.
     */
    override fun wPlain(msg: String?) = warnDefault(msg)

    override fun wPlain(tag: String?, msg: String?) = warnWithTag(tag, msg)

    override fun wPlain(msg: String?, e: Throwable?) = warnDefaultThrowable(msg, e)

    override fun wPlain(tag: String?, msg: String?, e: Throwable?) = warn(tag, msg, e)

    override fun v(msg: String?) = verboseDefault(msg)

    override fun v(tag: String?, msg: String?) = verboseWithTag(tag, msg)

    override fun v(msg: String?, e: Throwable?) = verboseDefaultThrowable(msg, e)

    override fun v(tag: String?, msg: String?, e: Throwable?) = verbose(tag, msg, e)

    override fun vMain(msg: String?) = verboseMainDefault(msg)

    override fun vMain(tag: String?, msg: String?) = verboseMainWithTag(tag, msg)

    override fun vMain(msg: String?, e: Throwable?) = verboseMainDefaultThrowable(msg, e)

    override fun vMain(tag: String?, msg: String?, e: Throwable?) = verboseMain(tag, msg, e)

    /**
     * vPlain reuses the verbose methods, the same as v.
     */
    override fun vPlain(msg: String?) = verboseDefault(msg)

    override fun vPlain(tag: String?, msg: String?) = verboseWithTag(tag, msg)

    override fun vPlain(msg: String?, e: Throwable?) = verboseDefaultThrowable(msg, e)

    override fun vPlain(tag: String?, msg: String?, e: Throwable?) = verbose(tag, msg, e)

    /**
     * These shorter forms reach the three-argument wtf override through wtfDefault, wtfWithTag and
     * wtfDefaultThrowable.
     */
    override fun wtf(msg: String?) = wtfDefault(msg)

    override fun wtf(tag: String?, msg: String?) = wtfWithTag(tag, msg)

    override fun wtf(msg: String?, e: Throwable?) = wtfDefaultThrowable(msg, e)

    /**
     * The wtfMain forms route through assertMain.
     */
    override fun wtfMain(msg: String?) = assertMainDefault(msg)

    override fun wtfMain(tag: String?, msg: String?) = assertMainWithTag(tag, msg)

    override fun wtfMain(msg: String?, e: Throwable?) = assertMainDefaultThrowable(msg, e)

    override fun wtfMain(tag: String?, msg: String?, e: Throwable?) = assertMain(tag, msg, e)

    /**
     * The wtfPlain forms route through assertLog.
     */
    override fun wtfPlain(msg: String?) = assertLogDefault(msg)

    override fun wtfPlain(tag: String?, msg: String?) = assertLogWithTag(tag, msg)

    override fun wtfPlain(msg: String?, e: Throwable?) = assertLogDefaultThrowable(msg, e)

    override fun wtfPlain(tag: String?, msg: String?, e: Throwable?) = assertLog(tag, msg, e)

    /**
     * The single sink of every method above, so both outputs always receive the same text.
     */
    private fun write(priority: Int, level: Level, tag: String?, msg: String?, throwable: Throwable?) {
        // Example: a null msg with no throwable gives empty text; msg "oops" with an exception
        // gives "oops", a newline, then its stack trace, so the cache receives one entry rather
        // than two.
        val text = if (throwable == null) msg.orEmpty() else msg.orEmpty() + '\n' + Log.getStackTraceString(throwable)
        // Only the system log gets the fallback tag, because Log.println needs a tag for the line.
        Log.println(priority, tag ?: DEFAULT_LOG_TAG, text)
        // The tag goes on exactly as given, possibly null, and the last argument is always null
        // here.
        LogCacheManager.getInstance().writeLog(tag, text, level, null)
    }
}
