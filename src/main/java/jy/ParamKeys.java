/*
 * Collects string constants: mostly short parameter key names, plus a charset name and a
 * file-provider authority suffix. All are compile-time String constants, so the Java compiler
 * copies their values into each class that reads them, and a changed value needs those classes
 * recompiled.
 */
package jy;

public class ParamKeys {

    public static final String KEY_AN = "an";
    public static final String KEY_AV = "av";
    public static final String KEY_AVN = "avn";
    public static final String KEY_B = "b";
    public static final String KEY_BUSINESS_ID = "businessId";
    public static final String KEY_CARRIER = "carrier";// 运营商名称
    public static final String KEY_CCC = "ccc";
    public static final String KEY_CITY_ID = "cityId";
    public static final String KEY_CUSTOM_INFO = "custom_info";
    public static final String KEY_F_SEQ = "f_seq";
    public static final String KEY_HUI_UID = "huiduid";
    public static final String KEY_IMSI = "imsi";
    public static final String KEY_IS_DEBUG = "isDebug";
    public static final String KEY_LANG = "lang";
    public static final String KEY_LOGCAT = "logcat";
    public static final String KEY_M = "m";
    public static final String KEY_MI = "mi";
    public static final String KEY_MSG_ID = "msgid";
    public static final String KEY_NAV = "nav";
    public static final String KEY_NT = "nt";
    /**
     * KEY_OID and KEY_OID_1 hold equal strings, so maps keyed through either name share one entry.
     */
    public static final String KEY_OID = "oid";
    public static final String KEY_OID_1 = "oid";
    public static final String KEY_OMEGA_SDK = "omegasdk";
    public static final String KEY_OT = "ot";
    public static final String KEY_OV = "ov";
    public static final String KEY_OVN = "ovn";
    public static final String KEY_PCC = "pcc";
    public static final String KEY_PT = "pt";
    public static final String KEY_RID = "rid";
    public static final String KEY_SCREENSHOTS = "screenshots";
    public static final String KEY_SEQ = "seq";
    public static final String KEY_SI = "si";
    public static final String KEY_SMI = "smi";
    public static final String KEY_SS = "ss";
    /**
     * Charset name in the form accepted by Charset.forName.
     */
    public static final String CHARSET_UTF8 = "UTF-8";

    public static final String KEY_UID = "uid";

    /**
     * Starts with a dot, so it is meant to be appended to another name rather than used alone.
     */
    public static final String FILE_PROVIDER_AUTHORITY_SUFFIX = ".mas.feedback.fileProvider";
}
