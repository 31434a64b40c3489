/*
 * Holds the shared constants of the Fusion WebView layer: the user-agent version string, bridge
 * error codes, names for reporting sensitive URL parameters, offline-package broadcast keys, the
 * response header that marks where a resource came from, cache layout and sizing values, integer
 * codes for resource origins, component names, and a metrics template. The error codes are
 * strings, not numbers, and the resource-origin codes are plain Ints, not an enum. UPLOAD_JS is a
 * format template with eight %s slots filled in order; only webviewLoadTime is inserted unquoted,
 * and the other seven values become JavaScript strings in window.FKMetrics.
 */
package xa

// dynamic WebView 将js注入的版本号
const val FUSION_UA = "FusionKit/2.0.0"

const val TRACE_ID_LENGTH = 11

// no module tag
const val ERROR_CODE_NO_MODULE = "403"
// no interface tag
const val ERROR_CODE_NO_INTERFACE = "400"
// invalid arguments
const val ERROR_CODE_INVALID_ARGUMENTS = "401"
// callback tag
const val ERROR_CODE_CALLBACK = "402"

const val PRELOAD_TAG = "[PreLoadBackground]"

// Fusion框架url敏感参数上报omega事件敏感参数上报与异常监控 name
const val FUSION_URL_SENSITIVE_PARAM = "fusion_url_sensitive_param" // web敏感参数key
/**
 * Attribute key for the name of a reported parameter.
 */
const val FUSION_URL_SENSITIVE_KRY = "param_key" // web敏感参数的key
const val FUSION_URL_SENSITIVE_VALUE = "param_value" // web敏感参数的value

const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR = "tech_sensitive_param_monitor" // 敏感url参数上报事件名
const val ATTRS_SENSITIVE_PARAM_MONITOR_PATH = "path"
const val ATTRS_SENSITIVE_PARAM_MONITOR_PARAM = "param"
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM = "from"
/**
 * Integer value stored under the from attribute.
 */
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM_VALUE = 1

const val FUSION_OFFLINE_EVENT_BROADCAST_RECEIVER = "fusion_offline_event"
const val FUSION_OFFLINE_EVENT_TYPE = "fusion_offline_event_type"
/**
 * Integer message code, kept apart from the string event-type values below.
 */
const val FUSION_OFFLINE_DOWNLOAD_EVENT_MSG = 10023
const val FUSION_OFFLINE_DEF_EVENT = "0" // 默认值
const val FUSION_OFFLINE_DOWNLOAD_EVENT: String = "1" // 离线包下载

const val FUSION_HEADER_KEY: String = "fusion_source" // 表示后端返回资源的来源, net 表示来自网络, offline 表示来自离线包，cache 表示来自资源缓存
const val FUSION_HEADER_SOURCE_NET: String = "net"
const val FUSION_HEADER_SOURCE_OFFLINE: String = "offline"
/**
 * The standard CORS response header name.
 */
const val FUSION_HEADER_ACCESS_ORIGIN = "Access-Control-Allow-Origin"
const val FUSION_HEADER_SOURCE_CACHE: String = "cache"

const val DEBUG_MONITOR_ENABLE: String = "webview_debug_monitor_enable"

// 缓存版本号
const val VERSION: Int = 202206

/**
 * Constant for indexing file after edition
 */
const val ENTRY_METADATA: Int = 0
/**
 * Entry indexes run from 0 to ENTRY_COUNT minus 1, so ENTRY_COUNT must grow with any new index.
 */
const val ENTRY_BODY: Int = 1
const val ENTRY_COUNT: Int = 2

const val MAX_DIR_LEN_M: Int = 150

// 容器缓存根目录
const val HYBRID_DIR: String = "fusioncache"

/**
 * Float 默认目录大小最大值的百分比
 */
const val MAX_SIZE_MULTIPLIER: Float = 0.1f
/**
 * Multiplying any size by 0f gives 0, so the low-memory case allows no directory space.
 */
const val LOW_MEMORY_MAX_SIZE_MULTIPLIER: Float = 0f

/**
 * 资源来源地的枚举
 */
const val OFFLINE: Int = 1
/**
 * Origin codes are distinct, from 1 to 5, and none uses 0.
 */
const val DISK: Int = 2
const val HTTP: Int = 3
const val SYSTEM: Int = 4
const val ACTIVE: Int = 5

// 白名单检查器
const val WHITE_CHECKER: String = "whiteChecker"

// web组趴框架
const val WEB_ASSEMBLER: String = "webAssembler"

// web代理
const val WEB_DELEGATE: String = "webDelegate"

// Fusion web性能指标事件
const val FUSION_WEB_PERFORMANCE_EVENT = "tech_fusion_web_performace"

// 向页面注入 FKMetrics 指标的 JS 模板
const val UPLOAD_JS = "javascript:(function () { \n                             window.FKMetrics={}; \n                              window.FKMetrics.webviewLoadTime = %s;\n                               window.FKMetrics.behavior_id='%s'; \n                               window.FKMetrics.launch_state='%s'; \n                               window.FKMetrics.net_state='%s'; \n                               window.FKMetrics.brand='%s'; \n                               window.FKMetrics.async_load='%s'; \n                               window.FKMetrics.login_state='%s'; \n                               window.FKMetrics.prior_start_web='%s'; \n                              })();"
