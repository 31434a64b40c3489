/*
 * Implements TaggedLogger by forwarding every call to the SlaveLogger method of the same level,
 * always as a three-argument call of tag, message and throwable. Each override has one of three
 * shapes. WithTag passes the caller's tag with a null throwable. Default substitutes
 * DEFAULT_LOG_TAG with a null throwable. DefaultThrowable substitutes DEFAULT_LOG_TAG and forwards
 * the caller's throwable. No override combines a caller-supplied tag with a throwable. The class
 * keeps no state of its own, so calls need no particular order and each one is a single forward.
 */
package com.didi.sdk.foundation.logger

import androidx.annotation.RestrictTo

/**
 * Forwards every [TaggedLogger] call to the matching [SlaveLogger] method,
 * using [DEFAULT_LOG_TAG] when the caller gives no tag.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class DefaultLogger : SlaveLogger(), TaggedLogger {
    /**
     * A null tag is forwarded unchanged, because DEFAULT_LOG_TAG replaces only a missing tag
     * parameter and never a null one.
     */
    override fun infoTagWithTag(tag: String?, msg: String?) {
        super.infoTag(tag, msg, null)
    }

    /**
     * Example: errorTagDefault("x") becomes errorTag("default", "x", null).
     */
    override fun errorTagDefault(msg: String?) {
        super.errorTag(DEFAULT_LOG_TAG, msg, null)
    }

    override fun infoTagDefault(msg: String?) {
        super.infoTag(DEFAULT_LOG_TAG, msg, null)
    }

    override fun assertMainWithTag(tag: String?, msg: String?) {
        super.assertMain(tag, msg, null)
    }

    /**
     * The throwable is passed through exactly as given, so infoDefaultThrowable(m, null) produces
     * the same call as infoDefault(m).
     */
    override fun infoDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.info(DEFAULT_LOG_TAG, msg, throwable)
    }

    override fun debugDefault(msg: String?) {
        super.debug(DEFAULT_LOG_TAG, msg, null)
    }

    override fun errorDefault(msg: String?) {
        super.error(DEFAULT_LOG_TAG, msg, null)
    }

    override fun wtfDefault(msg: String?) {
        super.wtf(DEFAULT_LOG_TAG, msg, null)
    }

    /**
     * Any new TaggedLogger override must find a SlaveLogger method that takes tag, message and
     * throwable in that order, as debugMsg does here.
     */
    override fun debugMsgDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.debugMsg(DEFAULT_LOG_TAG, msg, throwable)
    }

    override fun infoWithTag(tag: String?, msg: String?) {
        super.info(tag, msg, null)
    }

    override fun errorTagWithTag(tag: String?, msg: String?) {
        super.errorTag(tag, msg, null)
    }

    override fun errorTagDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.errorTag(DEFAULT_LOG_TAG, msg, throwable)
    }

    /**
     * The Main levels use the same three shapes as the plain levels. Here verboseMain gets the
     * fixed tag plus the caller's throwable.
     */
    override fun verboseMainDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.verboseMain(DEFAULT_LOG_TAG, msg, throwable)
    }

    override fun wtfDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.wtf(DEFAULT_LOG_TAG, msg, throwable)
    }

    override fun infoMainWithTag(tag: String?, msg: String?) {
        super.infoMain(tag, msg, null)
    }

    override fun logMainWithTag(tag: String?, msg: String?) {
        super.logMain(tag, msg, null)
    }

    override fun warnDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.warn(DEFAULT_LOG_TAG, msg, throwable)
    }

    override fun warnDefault(msg: String?) {
        super.warn(DEFAULT_LOG_TAG, msg, null)
    }

    override fun infoMainDefault(msg: String?) {
        super.infoMain(DEFAULT_LOG_TAG, msg, null)
    }

    override fun debugMsgWithTag(tag: String?, msg: String?) {
        super.debugMsg(tag, msg, null)
    }

    override fun verboseDefault(msg: String?) {
        super.verbose(DEFAULT_LOG_TAG, msg, null)
    }

    override fun debugMainDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.debugMain(DEFAULT_LOG_TAG, msg, throwable)
    }

    override fun debugDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.debug(DEFAULT_LOG_TAG, msg, throwable)
    }

    override fun debugMsgDefault(msg: String?) {
        super.debugMsg(DEFAULT_LOG_TAG, msg, null)
    }

    override fun errorMainWithTag(tag: String?, msg: String?) {
        super.errorMain(tag, msg, null)
    }

    override fun infoMainDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.infoMain(DEFAULT_LOG_TAG, msg, throwable)
    }

    override fun verboseMainWithTag(tag: String?, msg: String?) {
        super.verboseMain(tag, msg, null)
    }

    override fun warnMainWithTag(tag: String?, msg: String?) {
        super.warnMain(tag, msg, null)
    }

    override fun verboseMainDefault(msg: String?) {
        super.verboseMain(DEFAULT_LOG_TAG, msg, null)
    }

    /**
     * errorThrowable is a separate level from error and errorTag, and all three of its variants
     * map only to errorThrowable.
     */
    override fun errorThrowableDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.errorThrowable(DEFAULT_LOG_TAG, msg, throwable)
    }

    override fun assertMainDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.assertMain(DEFAULT_LOG_TAG, msg, throwable)
    }

    override fun warnMainDefault(msg: String?) {
        super.warnMain(DEFAULT_LOG_TAG, msg, null)
    }

    override fun assertLogDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.assertLog(DEFAULT_LOG_TAG, msg, throwable)
    }

    /**
     * Despite the Throwable in its name, this variant takes no throwable and always passes null.
     */
    override fun errorThrowableWithTag(tag: String?, msg: String?) {
        super.errorThrowable(tag, msg, null)
    }

    override fun warnMainDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.warnMain(DEFAULT_LOG_TAG, msg, throwable)
    }

    override fun errorThrowableDefault(msg: String?) {
        super.errorThrowable(DEFAULT_LOG_TAG, msg, null)
    }

    override fun assertMainDefault(msg: String?) {
        super.assertMain(DEFAULT_LOG_TAG, msg, null)
    }

    override fun debugMainWithTag(tag: String?, msg: String?) {
        super.debugMain(tag, msg, null)
    }

    override fun infoDefault(msg: String?) {
        super.info(DEFAULT_LOG_TAG, msg, null)
    }

    override fun verboseDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.verbose(DEFAULT_LOG_TAG, msg, throwable)
    }

    override fun logMainDefault(msg: String?) {
        super.logMain(DEFAULT_LOG_TAG, msg, null)
    }

    override fun errorDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.error(DEFAULT_LOG_TAG, msg, throwable)
    }

    /**
     * assertLog and assertMain are distinct targets, and each has its own set of WithTag, Default
     * and DefaultThrowable variants.
     */
    override fun assertLogDefault(msg: String?) {
        super.assertLog(DEFAULT_LOG_TAG, msg, null)
    }

    override fun wtfWithTag(tag: String?, msg: String?) {
        super.wtf(tag, msg, null)
    }

    override fun debugMainDefault(msg: String?) {
        super.debugMain(DEFAULT_LOG_TAG, msg, null)
    }

    override fun errorMainDefault(msg: String?) {
        super.errorMain(DEFAULT_LOG_TAG, msg, null)
    }

    override fun assertLogWithTag(tag: String?, msg: String?) {
        super.assertLog(tag, msg, null)
    }

    override fun logMainDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.logMain(DEFAULT_LOG_TAG, msg, throwable)
    }

    override fun verboseWithTag(tag: String?, msg: String?) {
        super.verbose(tag, msg, null)
    }

    override fun warnWithTag(tag: String?, msg: String?) {
        super.warn(tag, msg, null)
    }

    override fun infoTagDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.infoTag(DEFAULT_LOG_TAG, msg, throwable)
    }

    override fun debugWithTag(tag: String?, msg: String?) {
        super.debug(tag, msg, null)
    }

    override fun errorWithTag(tag: String?, msg: String?) {
        super.error(tag, msg, null)
    }

    /**
     * errorMainDefaultThrowable completes the errorMain group, and errorMainWithTag and
     * errorMainDefault cover its other two shapes.
     */
    override fun errorMainDefaultThrowable(msg: String?, throwable: Throwable?) {
        super.errorMain(DEFAULT_LOG_TAG, msg, throwable)
    }
}
