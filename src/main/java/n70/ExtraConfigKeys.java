/*
 * Extends ConfigKeys with more configuration keys, so one type gives access to both sets. The keys
 * cover feature toggles, permission prompt texts, H5 and activity entry points, a power-saving
 * entry time and an upload URL check toggle.
 */
package n70;

/**
 * A constant declared here with the same name as one in ConfigKeys would hide the inherited one
 * for anyone reading it through ExtraConfigKeys.
 */
public interface ExtraConfigKeys extends ConfigKeys {

  String GOING_ENDCHARGE_POLICY = "hh_driver_going_endcharge_policy";

  String RECOVERY_TRAVEL = "driver_recovery_travel";

  String FLOAT_VIEW_TOGGLE = "driver_float_view_toggle";

  String CHECK_LOCATION_PERMISSION_TOGGLE =
      "driver_check_location_permission_toggle";

  String ORDER_SERVING_FINISH = "driver_order_serving_finish";

  /**
   * 录音上传服务开关
   */
  String AUDIO_UPLOAD_SERVICE = "driver_android_audio_upload_service";

  /**
   * 没有写sdcard权限时的提示文案
   */
  String NO_WRITE_SDCARD_PERMISSION_ALERT_TEXT = "no_write_sdcard_permission_alertText";

  /**
   * 没有权限的提示文案
   */
  String NOPERMISSION_ALERT_TEXT = "nopermission_alertText";

  /**
   * 没有麦克风权限的提示文案开关
   */
  String MICROPHONE_NOPERMISSION_ALERT_TEXT_TOGGLE =
      "driver_microphone_nopermission_alertText_toggle";


  /**
   * 跳转h5入口
   */
  String H5_ENTRANCE_URL = "h5_entrance_url";

  /**
   * 跳转Activity入口
   */
  String ENTRANCE_ACTIVITY = "driver_entrance_activity";


  /**
   * 需要启动的activity名称
   */
  String START_TARGET_ACTIVITY = "driver_start_target_activity";


  String TIME_OF_ENTRY_SAVE_POWER_MODE = "time_of_entry_save_power_mode";


  String RECOMMEND_PASSENGER_ACTIVITY = "hhdriver_recommend_passenger_activity";


  /*
   上传url校验开关
  */
  String UPLOAD_URL_CHECK_TOGGLE = "driver_upload_url_check_toggle";

}
