// Stand-in for the message center's subscription library (not served): the builder a subscription is made with.
package subscribe;

import com.didi.sdk.messagecenter.model.PushMessage;

public interface Subscriptions {

    /** Collects the message types (and a scheduler) of a subscriber, then registers its callback for them. */
    interface Builder {
        Builder withEventType(Class<? extends PushMessage> eventType);

        Builder withScheduler(PushScheduler scheduler);

        void register(EventCallback callback);
    }
}
