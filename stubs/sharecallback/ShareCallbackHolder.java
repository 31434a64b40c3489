// Stand-in for the share SDK's callback holder (not served): keeps the callback that WeChat's answer goes to.
package sharecallback;

/** The callback of the share now waiting for WeChat's answer. */
public final class ShareCallbackHolder {
    private static final ShareCallbackHolder INSTANCE = new ShareCallbackHolder();
    private volatile ShareListener.Callback callback;

    private ShareCallbackHolder() {
    }

    public static ShareCallbackHolder getInstance() {
        return INSTANCE;
    }

    public void setCallback(ShareListener.Callback callback) {
        this.callback = callback;
    }

    public ShareListener.Callback getCallback() {
        return callback;
    }
}
