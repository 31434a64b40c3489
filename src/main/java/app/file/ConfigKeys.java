/*
 * Collects the string keys, key prefixes, size limits and timeout numbers that the program shares
 * as compile-time constants, so callers read one literal instead of retyping it. Each field is a
 * static final String or int with a constant initializer, so the compiler inlines its value into
 * every class that uses it. A changed value here therefore reaches only the callers that are
 * recompiled.
 */
package app.file;

/**
 * Holds only static constants, and no code here reads or writes them; what each short key means is
 * decided by the code that stores or reads it.
 */
public class ConfigKeys {

	public static final String LOGCAT = "logcat";
	public static final String SCREENSHOTS = "screenshots";
	public static final String ERR_TRACE = "errTrace";
	public static final String TIME = "time";
	public static final String INFO = "info";
	public static final String FOREGROUND = "forground";
	public static final String BACKGROUND = "background";
	public static final String FILE_TYPE = "file_type";
	public static final String LOCAL_ERROR = "localError";
	public static final String TAGS = "tags";
	public static final String UDID = "udid";
	public static final String UID = "uid";
	public static final String OID = "oid";

	public static final String MSV = "msv";
	public static final String ADID = "adid";
	public static final String DM = "dm";
	public static final String DP = "dp";
	public static final String OV = "ov";
	public static final String BP = "bp";
	public static final String NC = "nc";
	public static final String CH = "ch";
	public static final String UTK = "utk";
	public static final String SV = "sv";
	public static final String IF = "if";
	public static final String OAN = "oan";
	public static final String NI = "ni";
	public static final String NT = "nt";
	public static final String NT_APP_STATE = "nt_appState";
	public static final String DE = "de";
	public static final String URL = "url";
	public static final String IP = "ip";
	public static final String RID = "rid";
	public static final String MID = "mid";
	public static final String CE = "ce";
	public static final String CS = "ss";
	public static final String CE_SEQ = "ce_seq";
	public static final String DCC = "dcc";
	public static final String USID = "usid";
	public static final String TYPE = "type";
	public static final String MSG_ID = "msgid";
	/**
	 * This and the other mas_ prefixes end in an underscore, so any text appended to them stays
	 * separated from the prefix; for example, this prefix plus "1" gives "mas_de_1".
	 */
	public static final String DE_PREFIX = "mas_de_";
	public static final String SEQ = "seq";
	public static final String PPH = "pph";
	public static final String PH = "ph";
	public static final String AN = "an";
	public static final String AV = "av";
	public static final String SCHEME = "scheme";
	public static final String AL = "al";
	public static final String MASSDK = "massdk";
	public static final String NC_PREFIX = "mas_nc_";
	public static final String CE_PREFIX = "mas_ce_";
	public static final String A_PREFIX = "mas_a_";
	public static final String L_PREFIX = "mas_l_";
	public static final String C_SEQ = "c_seq";
	public static final String A_SEQ = "a_seq";
	public static final String L_SEQ = "l_seq";
	public static final String MAS_C_PREFIX = "mas_c_";
	public static final String A_VALUE = "a";
	public static final String C_SHORT = "c";
	public static final String L_SHORT = "l";
	public static final String M_SHORT = "m";
	public static final String OOM_PREFIX = "mas_oom_";
	public static final String ASI = "asi";
	public static final String AST = "ast";
	public static final String HTTP_DNS = "httpdns";
	public static final String OMG_SNIPER = "OMGSniper";
	public static final String REMOTE_CONF = "remote.conf";
	public static final String DYC_PLUGIN = "dycplugin";
	public static final String FLUTTER_PAGE_EN = "tech_pub_flutter_page_en";
	public static final String MAS_FLUTTER_SDK_VERSION = "masFlutterSDKVersion";
	public static final String PLATFORM_VERSION = "platformVersion";
	public static final String CPU_ABI = "cpuabi";
	public static final String TIME_ZONE = "timeZone";
	public static final String WAN_TYPE = "wanType";
	/**
	 * Stored in upper case, and String.equals is case-sensitive, so "unknown" does not match this
	 * value.
	 */
	public static final String UNKNOWN_VALUE = "UNKNOWN";
	public static final String CARRIER = "carrier";
	public static final String CON_STATE = "conState";
	public static final String STATE = "state";
	public static final String REUSE_CON = "reuseCon";
	public static final String IS_EMBED = "isEmbed";
	public static final String CP = "cp";
	public static final String PROTOCOL_NAME = "protocolName";
	public static final String TC = "tc";
	public static final String STATE_CODE = "stateCode";
	public static final String METHOD = "method";
	public static final String ERROR_CODE = "errorCode";
	public static final String GLB = "glb";
	public static final String IS_RELEASE = "isRelease";
	public static final String TRACE_ID = "traceid";
	public static final String PATCH_VERSION = "patch_version";
	public static final String OC = "oc";
	public static final String COI = "coi";
	public static final String CVN = "cvn";
	public static final String OT = "ot";
	public static final String LE = "le";
	public static final String CCC = "ccc";
	/**
	 * Holds the same "oid" as OID above, so in a map either name addresses the same entry, and a
	 * put through one replaces a value put through the other.
	 */
	public static final String OWNER_ID = "oid";
	public static final String ISI = "isi";
	public static final String CLASS = "class";
	public static final String UP = "up";
	public static final String DOWN = "down";
	public static final String FH = "fh";
	public static final String ISSUE = "issue";
	public static final String PT = "pt";

	/**
	 * Same value "seq" as SEQ, so the two constants are interchangeable as map keys.
	 */
	public static final String SEQUENCE = "seq";
	public static final String UO = "uo";
	public static final String CSS = "css";
	public static final String OMEGA = "omega";

	public static final String CITY_ID = "cityid";
	public static final String OVN = "ovn";
	public static final String AVN = "avn";
	public static final String AKEY = "akey";
	public static final String SST = "sst";
	public static final String GPSI = "gpsi";
	public static final String SMI = "smi";
	public static final String NAV = "nav";
	//=============upper limit key===========================

	public static final String UPPER_LIMIT_SOCKET_KEY = "upper_limit_socket_key";
	/**
	 * Each key in this group starts with "upper_limit_" and is only a name; the limits themselves
	 * are not stored in this class.
	 */
	public static final String UPPER_LIMIT_DISK_DETECT_COUNT_KEY = "upper_limit_disk_detect_count_event_key";
	public static final String UPPER_LIMIT_TRAFFIC_KEY = "upper_limit_traffic_key";
	public static final String UPPER_LIMIT_THREAD_COUNT_KEY = "upper_limit_thread_count_event_key";
	public static final String UPPER_LIMIT_MEM_OVERLOAD = "upper_limit_mem_overload";
	public static final String UPPER_LIMIT_CPU_OVERLOAD = "upper_limit_cpu_overload";
	public static final String UPPER_LIMIT_LAG = "upper_limit_lag";

	public static final String UPPER_LIMIT_CRASH = "upper_limit_crash";
	public static final String UPPER_LIMIT_NATIVE_CRASH = "upper_limit_native_crash";
	public static final String UPPER_LIMIT_ANR = "upper_limit_anr";
	public static final String UPPER_LIMIT_CDN_DETECT_OVERLOAD = "upper_limit_cdn_detect_overload";
	public static final String UPPER_LIMIT_CDN_DETECT_ODAY = "upper_limit_cdn_detect_oday";

	public static final String SUBVALUE = "b";
	/**
	 * Begins with a hyphen, so appending it to a name such as "x" yields "x-IMPROVE".
	 */
	public static final String IMPROVE_SUFFIX = "-IMPROVE";
	public static final String MI = "mi";
	public static final String  LOC = "loc";
	public static final String UCID = "ucid";

	/**
	 * 8 * 1024 = 8192, the same number as BUFFER_SIZE_8K below.
	 */
	public static final int CHUNK_SIZE = 8*1024;
	/**
	 * The value 30000 with a 30S name reads as milliseconds. DEFAULT_TIMEOUT holds the same 30000
	 * separately, so changing one does not change the other.
	 */
	public static final int TIMEOUT_30S = 30000;
	public static final int DEFAULT_TIMEOUT = 30000;
	/**
	 * 1 * 1024 * 1024 = 1,048,576. The product is computed at compile time in int and stays far
	 * below Integer.MAX_VALUE.
	 */
	public static final int BUFFER_SIZE_1MB = 1*1024*1024;
	public static final int BUFFER_SIZE_8K = 8*1024;

	/**
	 * "UTF-8" is the standard charset name accepted by Charset.forName and
	 * String.getBytes(String).
	 */
	public static final String UTF8_CHARSET = "UTF-8";


}
