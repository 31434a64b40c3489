// Stand-in for the navigation SDK's user session (sign-in host, not rebuilt): holds the signed-in user's ids as set on it; empty when none is set.
package session;

public class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    public String userId = "";
    public String driverId = "";
    public String cityId = "";
    public String travelId = "";
    public int navigationType;

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return userId;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getTravelId() {
        return travelId;
    }

    public int getNavigationType() {
        return navigationType;
    }
}
