package toolkit.api;

/**
 * 获取设备信息
 *
 */
public interface DeviceInfo {

	/**
	 * 获取设备唯一标识
	 */
	String getDeviceId();
}
