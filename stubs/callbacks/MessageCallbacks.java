// Stand-in for the message-display SDK's callbacks (not served): what the app answers when the SDK asks whether a message may show now.
package callbacks;

public final class MessageCallbacks {
    private MessageCallbacks() {
    }

    /** Asked before a message shows; an emergency message is one that must reach the driver. */
    public abstract static class Callback {
        public abstract boolean canShow(boolean isEmergencyType);
    }
}
