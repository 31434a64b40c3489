/*
 * Wraps whatever LoginLauncher SpiLoader returns, and exposes one shared instance through
 * InstanceHolder. Each launch call is forwarded to that implementation, or dropped when the lookup
 * gave null.
 */
package el;

import android.content.Context;

import tz.SpiLoader;

public final class LoginLauncherImpl implements LoginLauncher {
    public final LoginLauncher launcher = ((LoginLauncher) SpiLoader.load(LoginLauncher.class).get());

    public LoginLauncherImpl() {
    }

    public static final LoginLauncherImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // Delegates to the registered implementation, if there is one.
    @Override
    public final void launch(Context context, int i) {
        LoginLauncher loginLauncher = this.launcher;
        if (loginLauncher != null) {
            loginLauncher.launch(context, i);
        }
    }

    public static final class InstanceHolder {
        /**
         * Built on first getInstance call, when the JVM initializes this nested class; the null
         * argument picks the marker constructor, which just runs the plain one.
         */
        public static final LoginLauncherImpl INSTANCE = new LoginLauncherImpl(null);
    }

    public LoginLauncherImpl(ConstructorMarker constructorMarker) {
        this();
    }
}
