/*
 * Exposes the current token and login state, and lets callers add and remove
 * AuthenticationListener instances.
 */
package toolkit.api;

/**
 * token管理
 *
 */
public interface AuthManager {

	String getToken();

	/**
	 * 添加一个安全状态变化的监听
	 */
	void addAuthenticationListener(AuthenticationListener listener);

	/**
	 * 移除
	 */
	void removeAuthenticationListener(AuthenticationListener listener);

	boolean isLoggedIn();
}
