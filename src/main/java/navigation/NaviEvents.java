package navigation;

/**
 * Navigation events; the Listener is told how location and navigation status change.
 */
public interface NaviEvents {

    interface Listener {
        void onStateChanged(int state);

        void setNaviStatus(int status);

        void notifyWarning(int type, String message);
    }
}
