/*
 * Collects the string event names used when reporting track and data-collection events. Because
 * they are declared in an interface, the fields are implicitly public static final constants and
 * are referenced as TrackEvents.EVENT_ names. Most values start with tracks_, while the audio port
 * event uses tech_tracks_. Entries ending in _ck sit beside comments that mark method-call counts,
 * and those ending in _sw beside switch or list settings.
 */
package k40;

/**
 * 轨迹上报、数据采集相关的事件常量定义
 */
public interface TrackEvents {
    /**
     * sdk启动或者结束
     */
    String EVENT_SDK_START = "tracks_sdk_start";

    /**
     * stopServer方法调用统计
     */
    String EVENT_STOP_SERVER_CK = "tracks_stop_server_ck";

    /**
     * 业务类型黑白名单
     */
    String EVENT_OPEN_SAFETY_BIZ_TYPES_SW = "tracks_open_safety_biz_types_sw";

    /**
     * 播放音频起停点时间戳
     */
    String EVENT_TECH_AUDIO_PORT = "tech_tracks_audio_port";

    /**
     * startServer方法调用统计
     */
    String EVENT_START_SERVICE_CK = "tracks_start_service_ck";

    /**
     * 方法调用统计
     */
    String EVENT_PHONE_CALL_REPORT_CK = "tracks_phone_call_report_ck";

    /**
     * Ends in _ck like the neighbouring entries whose comments mark method-call counts.
     */
    String EVENT_PLAY_PHONE_REPORT_CK = "tracks_play_phone_report_ck";

    /**
     * 方法调用统计
     */
    String EVENT_HEART_BEAT_REPORT_CK = "tracks_heart_beat_report_ck";

    /**
     * 方法调用统计:动态开关
     */
    String EVENT_RETRY_REQUEST_RESULT_SW = "tracks_retry_request_result_sw";

    /**
     * sensor采集性能
     */
    String EVENT_SENSOR_PERFORMANCE = "tracks_c_sensor_performance";

    /**
     * c端gps定位经纬度
     */
    String EVENT_GPS_ACC_TRIGGER = "tracks_gps_acc_trigger";

    /**
     * http调用失败
     */
    String EVENT_HTTP_ERROR = "tracks_http_error";

    /**
     * 服务器判定超速
     */
    String EVENT_SERVER_OVERSPEED_TRIGGER = "tracks_server_overspeed_trigger";

    /**
     * c端传感器不支持
     */
    String EVENT_SENSOR_UNSUPPORTED = "tracks_sensor_unsupported";

    /**
     * c端轨迹碰撞异常消息
     */
    String EVENT_JOLT_TRACKER_TRIGGER = "tracks_jolt_tracker_trigger";

    /**
     * c端异常数据统一上报
     */
    String EVENT_EXCEPTION = "tracks_exception";

    /**
     * c端检测到开始通话触发
     */
    String EVENT_CALL_BEGIN_TRIGGER = "tracks_call_begin_trigger";

    /**
     * c端检测到通话结束触发
     */
    String EVENT_CALL_END_TRIGGER = "tracks_call_end_trigger";

    /**
     * c端司机疲劳上报
     */
    String EVENT_FATIGUE_TRIGGER = "tracks_fatigue_trigger";

    /**
     * http发送成功统计
     */
    String EVENT_HTTP_SUCCESS = "tracks_http_success";

    /**
     * 重试成功后log结果
     */
    String EVENT_HTTP_RETRY_SUCCESS = "tracks_http_retry_success";

    /**
     * 重试失败后log结果
     */
    String EVENT_HTTP_RETRY_FAILURE = "tracks_http_retry_failure";

    /**
     * Also follows the _ck naming used by the call-count events above.
     */
    String EVENT_SENSOR_TRACKER_TRIGGER_CK = "tracks_sensor_tracker_trigger_ck";

    /**
     * 日志记录各个阶段时间戳
     */
    String EVENT_KOP_TIME = "tracks_kop_time";
}
