/*
 * Gives the whole process one shared logger that passes every logging and lifecycle call straight
 * to the single TaggedLogger it wraps. Callers reach it through getInstance, which returns the one
 * instance built lazily inside Holder. The private constructor means no shown code outside this
 * class can build another. Configuration comes in through initChecked or initialize. Log calls go
 * out through the d, e, i, v, w and wtf families, each in a base, Main and Plain variant with four
 * argument shapes, and all are sent to the delegate unchanged. The proxy keeps no state besides
 * that delegate, so any required call order belongs to the delegate.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig
import java.util.Objects
import kotlin.jvm.JvmStatic

/**
 * A proxy that forwards every call to a [TaggedLogger]. The shared instance returned by
 * [getInstance] wraps a [DefaultLogger].
 *
 * @param slave The logger every call is forwarded to.
 */
class LoggerProxy private constructor(private val slave: TaggedLogger = DefaultLogger())
    : TaggedLogger {

    /** Initializes the logger after checking that the config carries a context. */
    fun initChecked(config: LogConfig) {
        // Throws a NullPointerException carrying this message when the context is null, so
        // initialize is never reached and the delegate stays as it was.
        Objects.requireNonNull(config.context, "The context of logger shouldn't be null.")
        // Goes through this class's own initialize, so the checked and unchecked paths reach the
        // delegate in the same way.
        initialize(config)
    }

    /**
     * Holds only the accessor, so the instance itself is not built until it is first requested
     * through Holder.
     */
    companion object {
        /**
         * Compiles getInstance as a static method, so Java callers can write
         * LoggerProxy.getInstance() instead of going through Companion.
         */
        @JvmStatic
        fun getInstance(): LoggerProxy = Holder.INSTANCE
    }

    /**
     * As a nested object, Holder is initialized by the JVM on first access, and the JVM runs that
     * initialization once even under concurrent calls. Being nested, it may also call the private
     * constructor.
     */
    private object Holder {
        /**
         * Passes no argument, so the constructor's default delegate is used. Changing which logger
         * the shared instance wraps means changing this line or that default.
         */
        val INSTANCE = LoggerProxy()
    }

    /**
     * The proxy has nothing of its own to reset, so clearing affects only what the delegate keeps.
     */
    override fun clear() {
        slave.clear()
    }

    override fun initialize(config: LogConfig) {
        slave.initialize(config)
    }

    /**
     * This overload and every one below pass tag, msg and e through exactly as given, nulls
     * included. The proxy adds no filtering, formatting or level checks, so all such behaviour
     * comes from the delegate.
     */
    override fun d(msg: String?) {
        slave.d(msg)
    }

    override fun d(tag: String?, msg: String?) {
        slave.d(tag, msg)
    }

    override fun d(msg: String?, e: Throwable?) {
        slave.d(msg, e)
    }

    override fun d(tag: String?, msg: String?, e: Throwable?) {
        slave.d(tag, msg, e)
    }

    /**
     * Main variants map one-to-one onto the delegate's Main methods, in the same four argument
     * shapes as the base level.
     */
    override fun dMain(msg: String?) {
        slave.dMain(msg)
    }

    override fun dMain(tag: String?, msg: String?) {
        slave.dMain(tag, msg)
    }

    override fun dMain(msg: String?, e: Throwable?) {
        slave.dMain(msg, e)
    }

    override fun dMain(tag: String?, msg: String?, e: Throwable?) {
        slave.dMain(tag, msg, e)
    }

    /**
     * Plain variants likewise forward to the delegate's method of the same name and arguments.
     */
    override fun dPlain(msg: String?) {
        slave.dPlain(msg)
    }

    override fun dPlain(tag: String?, msg: String?) {
        slave.dPlain(tag, msg)
    }

    override fun dPlain(msg: String?, e: Throwable?) {
        slave.dPlain(msg, e)
    }

    override fun dPlain(tag: String?, msg: String?, e: Throwable?) {
        slave.dPlain(tag, msg, e)
    }

    override fun e(msg: String?) {
        slave.e(msg)
    }

    override fun e(tag: String?, msg: String?) {
        slave.e(tag, msg)
    }

    /**
     * The Throwable parameter shares the name e with this method. As an argument it reads the
     * parameter, while slave.e names the delegate's method.
     */
    override fun e(msg: String?, e: Throwable?) {
        slave.e(msg, e)
    }

    override fun e(tag: String?, msg: String?, e: Throwable?) {
        slave.e(tag, msg, e)
    }

    override fun eMain(msg: String?) {
        slave.eMain(msg)
    }

    override fun eMain(tag: String?, msg: String?) {
        slave.eMain(tag, msg)
    }

    override fun eMain(msg: String?, e: Throwable?) {
        slave.eMain(msg, e)
    }

    override fun eMain(tag: String?, msg: String?, e: Throwable?) {
        slave.eMain(tag, msg, e)
    }

    override fun ePlain(msg: String?) {
        slave.ePlain(msg)
    }

    override fun ePlain(tag: String?, msg: String?) {
        slave.ePlain(tag, msg)
    }

    override fun ePlain(msg: String?, e: Throwable?) {
        slave.ePlain(msg, e)
    }

    override fun ePlain(tag: String?, msg: String?, e: Throwable?) {
        slave.ePlain(tag, msg, e)
    }

    override fun i(msg: String?) {
        slave.i(msg)
    }

    override fun i(tag: String?, msg: String?) {
        slave.i(tag, msg)
    }

    override fun i(msg: String?, e: Throwable?) {
        slave.i(msg, e)
    }

    override fun i(tag: String?, msg: String?, e: Throwable?) {
        slave.i(tag, msg, e)
    }

    override fun iMain(msg: String?) {
        slave.iMain(msg)
    }

    override fun iMain(tag: String?, msg: String?) {
        slave.iMain(tag, msg)
    }

    override fun iMain(msg: String?, e: Throwable?) {
        slave.iMain(msg, e)
    }

    override fun iMain(tag: String?, msg: String?, e: Throwable?) {
        slave.iMain(tag, msg, e)
    }

    override fun iPlain(msg: String?) {
        slave.iPlain(msg)
    }

    override fun iPlain(tag: String?, msg: String?) {
        slave.iPlain(tag, msg)
    }

    override fun iPlain(msg: String?, e: Throwable?) {
        slave.iPlain(msg, e)
    }

    override fun iPlain(tag: String?, msg: String?, e: Throwable?) {
        slave.iPlain(tag, msg, e)
    }

    /**
     * Verbose-level forwarders follow the same pattern, with nothing added or dropped.
     */
    override fun v(msg: String?) {
        slave.v(msg)
    }

    override fun v(tag: String?, msg: String?) {
        slave.v(tag, msg)
    }

    override fun v(msg: String?, e: Throwable?) {
        slave.v(msg, e)
    }

    override fun v(tag: String?, msg: String?, e: Throwable?) {
        slave.v(tag, msg, e)
    }

    override fun vMain(msg: String?) {
        slave.vMain(msg)
    }

    override fun vMain(tag: String?, msg: String?) {
        slave.vMain(tag, msg)
    }

    override fun vMain(msg: String?, e: Throwable?) {
        slave.vMain(msg, e)
    }

    override fun vMain(tag: String?, msg: String?, e: Throwable?) {
        slave.vMain(tag, msg, e)
    }

    override fun vPlain(msg: String?) {
        slave.vPlain(msg)
    }

    override fun vPlain(tag: String?, msg: String?) {
        slave.vPlain(tag, msg)
    }

    override fun vPlain(msg: String?, e: Throwable?) {
        slave.vPlain(msg, e)
    }

    override fun vPlain(tag: String?, msg: String?, e: Throwable?) {
        slave.vPlain(tag, msg, e)
    }

    override fun w(msg: String?) {
        slave.w(msg)
    }

    override fun w(tag: String?, msg: String?) {
        slave.w(tag, msg)
    }

    override fun w(msg: String?, e: Throwable?) {
        slave.w(msg, e)
    }

    override fun w(tag: String?, msg: String?, e: Throwable?) {
        slave.w(tag, msg, e)
    }

    override fun wMain(msg: String?) {
        slave.wMain(msg)
    }

    override fun wMain(tag: String?, msg: String?) {
        slave.wMain(tag, msg)
    }

    override fun wMain(msg: String?, e: Throwable?) {
        slave.wMain(msg, e)
    }

    override fun wMain(tag: String?, msg: String?, e: Throwable?) {
        slave.wMain(tag, msg, e)
    }

    override fun wPlain(msg: String?) {
        slave.wPlain(msg)
    }

    override fun wPlain(tag: String?, msg: String?) {
        slave.wPlain(tag, msg)
    }

    override fun wPlain(msg: String?, e: Throwable?) {
        slave.wPlain(msg, e)
    }

    override fun wPlain(tag: String?, msg: String?, e: Throwable?) {
        slave.wPlain(tag, msg, e)
    }

    /**
     * wtf forwarders also only delegate, so any extra handling at this level comes from the
     * delegate.
     */
    override fun wtf(msg: String?) {
        slave.wtf(msg)
    }

    override fun wtf(tag: String?, msg: String?) {
        slave.wtf(tag, msg)
    }

    override fun wtf(msg: String?, e: Throwable?) {
        slave.wtf(msg, e)
    }

    override fun wtf(tag: String?, msg: String?, e: Throwable?) {
        slave.wtf(tag, msg, e)
    }

    override fun wtfMain(msg: String?) {
        slave.wtfMain(msg)
    }

    override fun wtfMain(tag: String?, msg: String?) {
        slave.wtfMain(tag, msg)
    }

    override fun wtfMain(msg: String?, e: Throwable?) {
        slave.wtfMain(msg, e)
    }

    override fun wtfMain(tag: String?, msg: String?, e: Throwable?) {
        slave.wtfMain(tag, msg, e)
    }

    override fun wtfPlain(msg: String?) {
        slave.wtfPlain(msg)
    }

    override fun wtfPlain(tag: String?, msg: String?) {
        slave.wtfPlain(tag, msg)
    }

    override fun wtfPlain(msg: String?, e: Throwable?) {
        slave.wtfPlain(msg, e)
    }

    /**
     * Last forwarder. If TaggedLogger gains an abstract method, this class must override it to
     * compile, normally with another one-line call to slave.
     */
    override fun wtfPlain(tag: String?, msg: String?, e: Throwable?) {
        slave.wtfPlain(tag, msg, e)
    }

}
