/*
 * Each constant carries its own numeric code and English message. Callers read the fields
 * directly, and code is set per constant, so reordering the constants changes ordinal() but not
 * code.
 */
package collect;

/**
 * Result codes of an identity collect run, with the message that goes with each.
 */
public enum ErrorCode2 {
    SUCCESS(100000, "success"),
    USER_CANCEL(700001, "user cancel"),
    EXCEPTION(700005, "exception"),
    NO_READER(700301, "no card reader"),
    USE_BACKUP_CARD(700302, "use backup card"),
    TRY_CAPTURE(700303, "try capture"),
    BIOMETRIC_FALLBACK(700304, "biometric fallback"),
    UNKNOWN_ERROR(800000, "unknown error");

    public final int code;
    public final String message;

    ErrorCode2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
