/*
 * Wraps one shared logger, prefixing each message with the instance's tag when one is set.
 */
package platform.api;

import android.text.TextUtils;

import com.didi.sdk.logging.LoggerFactory;

import logging.Logger;

public class NLogger {
    public static final String TAG = "NLogger";

    /**
     * Shared by every NLogger instance; reassigning it redirects output from all of them.
     */
    public static Logger delegate = LoggerFactory.getLogger(TAG);

    public String tag;

    /**
     * For example, forTag("Net").info("ok") logs "===Net=== ok" at info level.
     */
    public static NLogger forTag(String tag) {
        NLogger logger = new NLogger();
        logger.tag = tag;
        return logger;
    }

    public static NLogger create() {
        return new NLogger();
    }

    public void warn(String msg) {
        // A null or empty tag, as left by create(), logs the message unprefixed.
        if (TextUtils.isEmpty(this.tag)) {
            delegate.w(msg);
        } else {
            delegate.w("===" + this.tag + "=== " + msg);
        }
    }

    public void debug(String msg) {
        if (TextUtils.isEmpty(this.tag)) {
            delegate.d(msg);
        } else {
            delegate.d("===" + this.tag + "=== " + msg);
        }
    }

    public void info(String msg) {
        if (TextUtils.isEmpty(this.tag)) {
            delegate.i(msg);
        } else {
            delegate.i("===" + this.tag + "=== " + msg);
        }
    }


    public void error(String msg) {
        if (TextUtils.isEmpty(this.tag)) {
            delegate.e(msg);
        } else {
            delegate.e("===" + this.tag + "=== " + msg);
        }
    }


}
