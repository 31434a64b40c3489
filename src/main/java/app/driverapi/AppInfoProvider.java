package app.driverapi;

import app.spi.ServiceProvider;

/**
 * 基础信息
 */
@ServiceProvider
public interface AppInfoProvider {

    /**
     * 获取应用版本名
     */
    String getAppVersion();

    /**
     * 获取应用类型
     */
    int getAppType();

    /**
     * 获取业务类型
     */
    int getBizType();

    /**
     * 获取设备ID
     */
    String getDeviceId();

    /**
     * 获取渠道
     */
    String getChannel();

    /**
     * 获取城市ID
     */
    String getCityId();

    /**
     * 获取用户ID
     */
    String getUserId();

    /**
     * 获取认证token
     */
    String getToken();

    /**
     * 清除会话
     */
    void clearSession();

    /**
     * 刷新信息
     */
    void refresh();
}
