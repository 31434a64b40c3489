package app.driverapi;

import app.spi.ServiceProvider;

/**
 * 司机状态
 */
@ServiceProvider
public interface DriverStatusProvider {

    /**
     * 获取司机当前状态
     */
    int getStatus();
}
