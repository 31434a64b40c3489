/*
 * Debug and error have empty bodies, so calls have no effect.
 */
package jy;

public class DebugLog {
    public static void debug(String content) {
    }

    public static void error(String content) {
    }
}
