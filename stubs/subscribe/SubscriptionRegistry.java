// Stand-in for the message center's subscription library (not served): where subscriptions are kept, by subscriber and by message type.
package subscribe;

import com.didi.sdk.messagecenter.model.PushMessage;

import subscription.Subscription;

public interface SubscriptionRegistry {
    void register(Object subscriber, Subscription subscription);

    /** Drops every subscription of the subscriber; false when it had none. */
    boolean remove(Object subscriber);

    boolean isRegistered(Object subscriber);

    /** Drops the subscriber's subscriptions to one type; false when it had none. */
    boolean unregisterType(Object subscriber, Class<? extends PushMessage> type);
}
