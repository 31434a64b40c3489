// Stand-in for the speech SDK's error lookup (not served): splits an engine error "code, message" (see error.ErrorCodes).
package util;

/** Engine errors are the "code, message" strings of error.ErrorCodes.Messages. */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    /** The leading number of the error, -1 when it has none. */
    public static int getCode(String text) {
        return Integer.parseInt(error.ErrorCodes.parseCode(text));
    }

    /** The text after the code and comma; the whole string when there is no code. */
    public static String getMessage(String text) {
        int comma = text.indexOf(',');
        return getCode(text) == -1 || comma < 0 ? text : text.substring(comma + 1).trim();
    }
}
