// Stand-in for the message center's subscription library (not served): a registered subscription that messages are handed to until it is deactivated.
package dispatch;

import subscription.Subscription;

public final class SubscriberEntry {
    public final Subscription subscription;
    private volatile boolean active = true;

    public SubscriberEntry(Subscription subscription) {
        this.subscription = subscription;
    }

    public void deactivate() {
        active = false;
    }

    /** Hands the message to the callback, through the subscription's scheduler when it has one. */
    @SuppressWarnings("unchecked")
    public void dispatch(Object message) {
        Runnable task = () -> {
            if (active) {
                subscription.callback.onEvent(message);
            }
        };
        if (subscription.scheduler != null) {
            subscription.scheduler.schedule(task);
        } else {
            task.run();
        }
    }
}
