// Stand-in for the user-info module (not served): it has nothing to start on this host.
package userinfo;

import android.app.Application;

public final class UserInfoInitializer {

    private UserInfoInitializer() {
    }

    public static void init(Application app) {
    }
}
