// Stand-in for the navigation SDK's session cleaner (sign-in host, not rebuilt): forgets the ids held by UserSession.
package session;

public final class SessionCleaner {

    private SessionCleaner() {
    }

    public static void clear() {
        UserSession session = UserSession.getInstance();
        session.userId = "";
        session.driverId = "";
        session.cityId = "";
        session.travelId = "";
        session.navigationType = 0;
    }
}
