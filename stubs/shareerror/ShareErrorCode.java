// Stand-in for the share SDK's error codes (not served).
package shareerror;

/** Why a share failed before it was sent. */
public final class ShareErrorCode {
    public static final int WX_NOT_INSTALLED = 1001;
    public static final int WX_VERSION_TOO_LOW = 1002;

    private ShareErrorCode() {
    }
}
