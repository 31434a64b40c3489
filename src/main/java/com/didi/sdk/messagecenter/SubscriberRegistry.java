/*
 * Keeps two indexes of subscriptions: per event type, the SubscriberEntry list used for delivery,
 * and per subscriber, the list of event types it registered. register adds to both, while remove
 * and unregisterType use the second index to find which type lists to clean, then drop the entries
 * whose subscription belongs to that subscriber and deactivate them. The overridden methods are
 * synchronized on the registry, and the per-type lists are CopyOnWriteArrayList, so they can be
 * iterated while being changed.
 */
package com.didi.sdk.messagecenter;

import com.didi.sdk.messagecenter.model.PushMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import dispatch.SubscriberEntry;
import subscribe.SubscriptionRegistry;
import subscription.Subscription;

public class SubscriberRegistry implements SubscriptionRegistry {

    /**
     * Holds one entry per Subscription, so a subscriber that registered a type with several topics
     * has several entries in that type's list.
     */
    public final Map<Class<? extends PushMessage>, CopyOnWriteArrayList<SubscriberEntry>> subscribersByType;
    /**
     * May hold the same type more than once, one occurrence per registered Subscription.
     */
    public final Map<Object, List<Class<? extends PushMessage>>> typesBySubscriber;


    public SubscriberRegistry() {
        this.subscribersByType = new HashMap<>();
        this.typesBySubscriber = new HashMap<>();
    }

    @Override
    public synchronized boolean remove(Object object) {
        final List<Class<? extends PushMessage>> types = typesBySubscriber.get(object);
        if (types != null) {
            for (final Class eventType : types) {
                removeSubscriberForType(object, eventType);
            }
            typesBySubscriber.remove(object);
            return true;
        } else {
            new StringBuilder("Subscriber to unregister was not registered :").append(object.getClass());
            return false;
        }
    }

    /**
     * Not synchronized itself; the callers in this class already hold the registry lock.
     * Subscribers are matched by identity (==), not equals.
     */
    public final void removeSubscriberForType(final Object object, final Class<?> eventType) {
        final List<SubscriberEntry> entries = subscribersByType.get(eventType);
        if (entries != null) {
            int entriesSize = entries.size();
            for (int i = 0; i < entriesSize; i++) {
                final SubscriberEntry entry = entries.get(i);
                final Subscription subscription = entry.subscription;
                if (subscription != null && subscription.subscriber == object) {
                    entries.remove(i);
                    entry.deactivate();
                    // After removing index i the next element shifts into i, so i and the size
                    // step back; e.g. with [a, b] both owned, a is removed at 0, b moves to 0 and
                    // is checked next.
                    i--;
                    entriesSize--;
                }
            }
        }
    }

    @Override
    public synchronized boolean isRegistered(final Object subscriber) {
        return typesBySubscriber.containsKey(subscriber);
    }


    @Override
    public synchronized boolean unregisterType(Object subscriber, Class<? extends PushMessage> targetType) {
        List<Class<? extends PushMessage>> types = typesBySubscriber.get(subscriber);
        if (types != null) {
            // Removes every occurrence of the type from the record, since every entry for
            // that type was added separately.
            types.removeAll(Collections.singleton(targetType));
            removeSubscriberForType(subscriber, targetType);
            if (types.isEmpty()) {
                typesBySubscriber.remove(subscriber);
            }
            return true;
        } else {
            new StringBuilder("Subscriber to unregister was not registered :").append(subscriber.getClass());
            return false;
        }
    }


    /**
     * Adds the subscription to the entries of its event type and records that type for the subscriber.
     *
     * @param subscriber the object the subscription belongs to.
     */
    @Override
    public synchronized void register(Object subscriber, Subscription subscription) {
        Class eventType = subscription.eventType;
        CopyOnWriteArrayList<SubscriberEntry> entries = subscribersByType.get(eventType);
        if (entries == null) {
            entries = new CopyOnWriteArrayList<>();
            subscribersByType.put(eventType, entries);
        }
        // No duplicate check: registering the same subscription twice adds two entries, and both
        // are delivered until removed.
        entries.add(new SubscriberEntry(subscription));
        List<Class<? extends PushMessage>> types = typesBySubscriber.get(subscriber);
        if (types == null) {
            types = new ArrayList<>();
            typesBySubscriber.put(subscriber, types);
        }
        // The type is appended again on each call, which is why unregisterType removes every
        // occurrence.
        types.add(eventType);
    }
}
