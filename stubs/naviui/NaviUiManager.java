// Stand-in for the navigation SDK's UI manager (navigation engine, not rebuilt): holds the host's toast delegate; none is registered here.
package naviui;

public final class NaviUiManager {
    private static final NaviUiManager INSTANCE = new NaviUiManager();

    private ToastDelegate toastDelegate;

    private NaviUiManager() {
    }

    public static NaviUiManager getInstance() {
        return INSTANCE;
    }

    public ToastDelegate getToastDelegate() {
        return toastDelegate;
    }
}
