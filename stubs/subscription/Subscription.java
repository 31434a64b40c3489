// Stand-in for the message center's subscription library (not served): one subscriber's subscription to one topic of one message type.
package subscription;

import subscribe.EventCallback;
import subscribe.PushScheduler;

public final class Subscription {
    public final Object subscriber;
    public final String topic;
    public final int keepAlive;
    public final String channel;
    public final PushScheduler scheduler;
    public final EventCallback callback;
    public final Class<?> eventType;

    public Subscription(Object subscriber, String topic, int keepAlive, String channel, PushScheduler scheduler,
            EventCallback callback, Class<?> eventType) {
        this.subscriber = subscriber;
        this.topic = topic;
        this.keepAlive = keepAlive;
        this.channel = channel;
        this.scheduler = scheduler;
        this.callback = callback;
        this.eventType = eventType;
    }
}
