/*
 * Implements the AssistantWindow interface by forwarding each call to the AssistantWindowSwitch
 * singleton, and holds no state of its own. The Delegate annotation ties this class to that
 * interface. Every method looks up the singleton when it is called, so the first call of any
 * method builds it, together with its adapter and its listener registrations.
 */
package app.assistant.window;

import service.Delegate;
import windowapi.AssistantWindow;
import windowevent.StateEvent;

// AssistantWindow implementation that forwards every call to AssistantWindowSwitch.
@Delegate(AssistantWindow.class)
public class AssistantWindowProxy implements AssistantWindow {

    @Override
    public boolean isShowing() {
        return AssistantWindowSwitch.getInstance().isShowing();
    }

    /**
     * Ready means only that the switch holds a window adapter, not that the window is enabled or
     * showing.
     */
    @Override
    public boolean isReady() {
        return AssistantWindowSwitch.getInstance().hasAdapter();
    }

    @Override
    public boolean isWindowEnabled() {
        AssistantWindowSwitch impl = AssistantWindowSwitch.getInstance();
        return impl.isWindowEnabled();
    }

    @Override
    public void registerListener() {
        AssistantWindowSwitch.getInstance().registerListener();
    }

    @Override
    public boolean canShowWindow() {
        return AssistantWindowSwitch.getInstance().canShowWindow();
    }

    @Override
    public void disableWindow() {
        AssistantWindowSwitch.getInstance().disableWindow();
    }

    @Override
    public void startWindow() {
        AssistantWindowSwitch.getInstance().startWindow();
    }

    @Override
    public void addCallback(final Callback cb) {
        AssistantWindowSwitch.getInstance().addCallback(cb);
    }

    @Override
    public void forwardState(StateEvent event) {
        AssistantWindowSwitch.getInstance().forwardState(event);
    }

    @Override
    public void requestShowForced(final Callback cb) {
        AssistantWindowSwitch.getInstance().requestShowForced(cb);
    }

    /**
     * Shows nothing directly; AssistantWindowSwitch.showIfEnabled only attaches a wrapped
     * callback.
     */
    @Override
    public void showIfEnabled(final Callback cb) {
        AssistantWindowSwitch.getInstance().showIfEnabled(cb);
    }

    @Override
    public void launchIfNeeded() {
        AssistantWindowSwitch.getInstance().launchIfNeeded();
    }
}
