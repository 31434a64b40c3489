/*
 * Supplies host hooks as no-op methods and a null title, so a subclass overrides only the events
 * it handles.
 */
package app.assistant2;

public class HostCallBack {
    public String getTitle() {
        return null;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onEnabledChanged(boolean enabled) {
    }

    public void onStatusChanged(int status) {
    }

    public void onClose() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onReset() {
    }
}
