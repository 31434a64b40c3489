/*
 * Collects event types and an optional scheduler for one subscriber, then on register turns each
 * type into Subscription objects stored in the registry. For each type it reads topics, channel
 * and priority, decides with shouldSubscribe whether to subscribe, and creates one subscription
 * per non-empty topic or a single topic-less one. withEventType and withScheduler must be called
 * before register; types added later are not registered until register runs again.
 */
package com.didi.sdk.messagecenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.push.manager.DPushType;

import app.tracking2.TrackingUtil;

import java.util.HashSet;
import java.util.Set;

import reader.ClassInfoReader;
import reader.ReaderFactory;
import subscribe.EventCallback;
import subscribe.PushScheduler;
import subscribe.SubscriptionRegistry;
import subscribe.Subscriptions;
import subscription.Subscription;

public class SubscriptionBuilder implements Subscriptions.Builder {

    public PushScheduler scheduler;
    public SubscriptionRegistry registry;
    /**
     * A set, so adding the same type twice still registers it once per register call.
     */
    public Set<Class<? extends PushMessage>> eventTypes = new HashSet<>();
    public Object subscriber;

    public SubscriptionBuilder(@NonNull Object subscriber, SubscriptionRegistry registry) {
        this.subscriber = subscriber;
        this.registry = registry;
    }

    /**
     * Rules in order: an empty channel refuses; a positive keepAlive or the Tencent push channel
     * needs at least one topic; otherwise the channel is accepted only if TrackingUtil reports it
     * trackable. E.g. channel set, keepAlive 0, no topics, trackable gives true.
     */
    public final boolean shouldSubscribe(Set<String> topics, String channel, int keepAlive) {
        boolean hasChannel = !TextUtils.isEmpty(channel);
        boolean hasTopics = !(topics == null || topics.isEmpty());
        boolean alive = keepAlive > 0;

        if (!hasChannel)
            return false;

        if (alive)
            return hasTopics;

        if (TextUtils.equals(channel, DPushType.TENCENT_PUSH.getName())) {
            return hasTopics;
        }

        if (TrackingUtil.isTrackable(channel)) {
            return hasChannel;
        } else {
            return false;
        }
    }


    @Override
    public Subscriptions.Builder withEventType(Class<? extends PushMessage> eventType) {
        eventTypes.add(eventType);
        return this;
    }

    public final void registerEvents(EventCallback callback) {
        // With no types or no callback nothing is registered and no error is raised.
        if (eventTypes.isEmpty()) return;
        if (callback == null) return;
        ClassInfoReader reader = null;
        for (Class<? extends PushMessage> type : eventTypes) {
            // The reader is taken from the first type only and reused for every later type in the
            // set.
            if (reader == null) {
                reader = ReaderFactory.forType(type);
            }
            final Set<String> topics = reader.getTopics(type);
            final String channel = reader.getChannel(type);
            final int keepAlive = reader.getPriority(type);

            if (shouldSubscribe(topics, channel, keepAlive)) {
                if (topics != null && !topics.isEmpty()) {
                    for (String topic : topics) {
                        // Blank topics are skipped, so a topic set holding only empty strings
                        // registers nothing for that type.
                        if (TextUtils.isEmpty(topic))
                            continue;

                        Subscription subscription =
                                new Subscription(subscriber, topic, keepAlive, channel, scheduler, callback, type);
                        registry.register(subscriber, subscription);
                    }
                } else {
                    // Without topics the subscription gets an empty topic and no scheduler, even
                    // if withScheduler was called.
                    Subscription subscription =
                            new Subscription(subscriber, "", keepAlive, channel, null, callback, type);
                    registry.register(subscriber, subscription);
                }
            }
        }
    }

    @Override
    public void register(EventCallback observer) {
        registerEvents(observer);
    }

    @Override
    public Subscriptions.Builder withScheduler(PushScheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }
}
