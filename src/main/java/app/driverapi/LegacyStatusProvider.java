/*
 * Deprecated service-provider contract reporting login and duty state plus a session token.
 */
package app.driverapi;

import app.spi.ServiceProvider;

/**
 * 登录状态
 */
@ServiceProvider
@Deprecated
public interface LegacyStatusProvider {
    boolean isLoggedIn();

    boolean isOnDuty();


    /**
     * 获取会话token
     */
    String getSessionToken();
}
