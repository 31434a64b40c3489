/*
 * Supplies the current user's uid, token and phone as strings.
 */
package app.maptrack;

public interface UserInfoProvider {
    String getUid();
    String getToken();
    String getPhone();
}
