/*
 * Gathers shared constants: numeric codes 1 to 4, 36, 4001 and -1 to -8, four dotted version
 * strings, map key names for callback, package, error, result, vendor-pay and card fields, and
 * result values. Only literals are declared here; nothing computes or checks a value.
 */
package constants;

public class TransferConstants {

    public static final int CODE_36 = 36;
    public static final int CODE_ONE = 1;
    public static final String VERSION_01_00_02 = "01.00.02";
    public static final String VERSION_01_00_19 = "01.00.19";
    public static final String VERSION_01_00_31 = "01.00.31";
    public static final String VERSION_01_00_35 = "01.00.35";
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_4001 = 4001;
    public static final int CODE_MINUS_1 = -1;
    public static final int CODE_MINUS_2 = -2;
    public static final int CODE_MINUS_3 = -3;
    public static final int CODE_MINUS_4 = -4;
    public static final int CODE_MINUS_5 = -5;
    public static final int CODE_MINUS_6 = -6;
    public static final int CODE_MINUS_7 = -7;
    public static final int CODE_MINUS_8 = -8;

    /**
     * Each key is matched as exact, case-sensitive text, so changing a string also changes which
     * map entry it finds.
     */
    public static final String KEY_CALLBACK = "callback";
    public static final String KEY_PACKAGE_NAME = "packageName";

    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_ERROR_DESC = "errorDesc";
    public static final String KEY_RESULT = "result";
    public static final String KEY_JAR_VERSION_CODE = "jarVersionCode";
    public static final String KEY_SRC_PACKAGE_NAME = "srcPackageName";
    public static final String KEY_HOST_PACKAGE_NAME = "hostPackageName";
    public static final String KEY_INTERFACE_ID = "interfaceId";

    public static final String KEY_VENDOR_PAY_STATUS_FOR_BANK_APP = "vendorPayStatusForBankApp";
    public static final String KEY_VENDOR_PAY_STATUS = "vendorPayStatus";
    public static final String KEY_VENDOR_PAY_NAME = "vendorPayName";
    public static final String KEY_VENDOR_PAY_ALIAS_TYPE = "vendorPayAliasType";
    public static final String KEY_CARD_NUMBER_FROM_VENDOR = "cardNumberFromVendor";

    /**
     * Holds the same text as KEY_INTERFACE_ID, so both names look up the same map entry.
     */
    public static final String KEY_INTERFACE_ID_ALT = "interfaceId";
    public static final String KEY_CARD_NUMBER = "cardNumber";


    /**
     * RESULT_UNKNOWN shares the value -1 with CODE_MINUS_1, and RESULT_OK_ALT shares 0 with
     * RESULT_OK, so comparisons cannot tell these pairs apart.
     */
    public static final int RESULT_UNKNOWN = -1;
    public static final int RESULT_OK = 0;
    public static final int RESULT_OK_ALT = 0;
}
