/*
 * Integer error codes for the fa package: 1000 to 1006 cover general request failures, and 2200
 * and 2300 cover business and data errors.
 */
package fa;

public class ErrorCodes {
    public static final int ERROR_AUTH = 1004;
    public static final int ERROR_BUSINESS = 2200;
    public static final int ERROR_CANCELED = 1005;
    public static final int ERROR_DATA = 2300;
    public static final int ERROR_LOGIC = 1002;
    public static final int ERROR_NO_NETWORK = 1006;
    public static final int ERROR_SERVER = 1001;
    public static final int ERROR_TIMEOUT = 1003;
    public static final int ERROR_UNKNOWN = 1000;
}
