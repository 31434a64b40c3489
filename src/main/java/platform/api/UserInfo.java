/*
 * Reports login state and returns token, user id and phone strings.
 */
package platform.api;

public interface UserInfo {
    boolean isLogin();

    String getToken();

    String getUid();

    String getPhone();
}
