/*
 * Static facade over one shared Logger2, a DefaultLogger built in the static block when the class
 * loads. Level methods pass straight through to it. forTag, withLevel and withTagLevel obtain tag-
 * or method-count-specific loggers from it through withTag.
 */
package app.logging4;

import android.content.Context;

public final class Log {

    public static final String TAG = "theone";

    /**
     * Final and assigned only in the static block below, so it is set before any static method can
     * use it.
     */
    public static final Logger2 LOGGER;
    static {
        LOGGER = new DefaultLogger();
    }

    public static final boolean DEBUG = false;

    public static void attach(Context context){

    }

    public static void detach(Context context){

    }

    public static void initApp(Context context){

    }


    /**
     * Prints through the logger from forTag, so the output keeps the shared settings' method
     * count.
     */
    public static void printTagged(final String tag, final String string) {
        forTag(tag).println(string);
    }

    /**
     * Only the tag changes; the method count is read from the shared logger's current settings on
     * each call.
     */
    public static Logger2 forTag(final String tag) {
        return LOGGER.withTag(tag, LOGGER.getSettings().getMethodCount());
    }

    /**
     * Passes a null tag, so how the tag is chosen is left to withTag while only the method count
     * changes.
     */
    public static Logger2 withLevel(int methodCount) {
        return LOGGER.withTag(null, methodCount);
    }

    public static void setGlobalTag(String tag){
        LOGGER.setGlobalTag(tag);
    }

    public static void setTag(String tag){
        LOGGER.setTag(tag);
    }

    public static Logger2 withTagLevel(String tag, int methodCount){
        return LOGGER.withTag(tag, methodCount);
    }

    public static void setPrefix(String prefix){
    }

    /**
     * Looks up settings for the fixed TAG constant, unlike getSettings, which returns the shared
     * logger's own settings.
     */
    public static LogSettings getDefaultSettings(){
        return LOGGER.settingsFor(TAG);
    }

    public static LogSettings settingsFor(String tag){
        return LOGGER.settingsFor(tag);
    }

    public static LogSettings getSettings(){
        return LOGGER.getSettings();
    }

    public static void verbose(String msg, Object... args){
        LOGGER.verbose(msg, args);
    }

    public static void debug(String msg, Object... args){
        LOGGER.debug(msg, args);
    }

    public static void info(String msg, Object... args){
        LOGGER.info(msg, args);
    }

    public static void warn(String msg, Object... args){
        LOGGER.warn(msg, args);
    }

    public static void error(String msg, Object... args){
        LOGGER.error(msg, args);
    }

    public static void logException(Throwable t, String msg, Object... args){
        LOGGER.logException(t, msg, args);
    }

    /**
     * Same path as logException, but with a null throwable, for plain messages.
     */
    public static void log(String msg, Object... args){
        LOGGER.logException(null, msg, args);
    }
}
