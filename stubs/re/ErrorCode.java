// Stand-in for the collect SDK (not served): the SDK's own result codes (values chosen here, in the range of collect.ErrorCode2).
package re;

public enum ErrorCode {
    USER_CANCEL(700001, "user cancel"),
    TIMEOUT(700002, "timeout"),
    CAMERA_UNAVAILABLE(700003, "camera unavailable"),
    INVALID_PARAM(700006, "invalid param"),
    BACK_PRESSED(700007, "back pressed"),
    INIT_FAILED(700008, "init failed"),
    INIT_ERROR(700009, "init error"),
    LICENSE_ERROR(700010, "license error"),
    NEED_BACKUP_CARD(700302, "need backup card"),
    UNKNOWN(800000, "unknown error");

    public final int code;
    public final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
