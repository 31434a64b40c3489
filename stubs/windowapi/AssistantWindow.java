// Stand-in for the assistant-window SDK API (not served): the service the floating assistant window registers.
package windowapi;

import android.app.Activity;

import windowevent.StateEvent;

/** The floating assistant window, as the app's registered implementation offers it. */
public interface AssistantWindow {

    /** Told when the window is shown or dismissed (activity may be null). */
    interface Callback {
        void onDismiss(Activity activity);

        void onShown(Activity activity);
    }

    boolean isShowing();

    boolean isReady();

    boolean isWindowEnabled();

    void registerListener();

    boolean canShowWindow();

    void disableWindow();

    void startWindow();

    void addCallback(Callback cb);

    void forwardState(StateEvent event);

    void requestShowForced(Callback cb);

    void showIfEnabled(Callback cb);

    void launchIfNeeded();
}
