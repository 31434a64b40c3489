/*
 * Static-only; init keeps no reference to the Application and does nothing, so calling it at any
 * point of start-up has no effect.
 */
package userinfo;

import android.app.Application;

/**
 * The start of the user-info module. The signed-in user that the platform modules load as
 * platform.api.UserInfo (through NimbleLoader, e.g. uf.UserInfoProvider) is the session of
 * DMessageCenterDataGenerator, registered for it under the "nimble" alias, which follows
 * BusinessEnv's sign-in as it changes; no file of the tree shows anything else to start here.
 */
public final class UserInfoInitializer {

    private UserInfoInitializer() {
    }

    public static void init(Application app) {
    }
}
