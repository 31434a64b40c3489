/*
 * Singleton registry of push subscribers. subscribe and forOwner return a builder that registers
 * into SubscriberRegistry; forOwner also drops the owner's subscriptions on ON_DESTROY, and
 * release removes them by subscriber. deliver is called for both pushed and pulled messages. It
 * collects the matching entries under the registry lock, parses the JSON payload with Gson once
 * per subscribed type, and dispatches outside the lock.
 */
package com.didi.sdk.messagecenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.messagecenter.model.PushMessage;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import dispatch.SubscriberEntry;
import subscribe.EventCallback;
import subscribe.Subscriptions;

/**
 * Holds the message center's subscriptions and hands each pushed message to the subscriptions of
 * its topic, read as each subscribed type.
 */
public final class SubscribeCenter {
    private static final SubscribeCenter INSTANCE = new SubscribeCenter();

    /**
     * Also serves as the lock that deliver holds while it reads subscribersByType.
     */
    private final SubscriberRegistry registry = new SubscriberRegistry();
    private final Gson gson = new Gson();

    private SubscribeCenter() {
    }

    public static SubscribeCenter getInstance() {
        return INSTANCE;
    }

    public Subscriptions.Builder subscribe(Object subscriber) {
        return new SubscriptionBuilder(subscriber, registry);
    }

    /** Subscriptions of the owner, dropped when it is destroyed. */
    public Subscriptions.Builder forOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer detaches itself, then release drops every subscription keyed by
                    // the owner, which forOwner passed to subscribe.
                    source.getLifecycle().removeObserver(this);
                    release(source);
                }
            }
        });
        return subscribe(owner);
    }

    /** Subscribes a subscriber that is its own callback to the type. */
    @SuppressWarnings("rawtypes")
    public void subscribeEventType(Object subscriber, Class<? extends PushMessage> type) {
        // A subscriber that is not an EventCallback is ignored without error.
        if (subscriber instanceof EventCallback) {
            subscribe(subscriber).withEventType(type).register((EventCallback) subscriber);
        }
    }

    public void release(Object subscriber) {
        registry.remove(subscriber);
    }

    /**
     * A push of the topic: each subscription to that topic (or to every topic of its type, "")
     * gets the payload read as its type; a type that cannot read it gets nothing.
     */
    public void deliver(String topic, String payload) {
        Map<Class<?>, List<SubscriberEntry>> targets = new LinkedHashMap<>();
        // Matches are copied under the lock, so parsing and the callbacks run without holding it.
        synchronized (registry) {
            for (Map.Entry<Class<? extends PushMessage>, CopyOnWriteArrayList<SubscriberEntry>> byType
                    : registry.subscribersByType.entrySet()) {
                for (SubscriberEntry entry : byType.getValue()) {
                    String subscribed = entry.subscription.topic;
                    // An empty subscribed topic matches every topic: for topic "7", entries with
                    // "7" or "" match and "8" does not.
                    if (subscribed.isEmpty() || subscribed.equals(topic)) {
                        targets.computeIfAbsent(byType.getKey(), type -> new ArrayList<>()).add(entry);
                    }
                }
            }
        }
        for (Map.Entry<Class<?>, List<SubscriberEntry>> byType : targets.entrySet()) {
            Object message;
            try {
                // The payload is parsed once per type and shared by that type's entries; a payload
                // Gson rejects skips only that type.
                message = gson.fromJson(payload, byType.getKey());
            } catch (JsonParseException e) {
                continue;
            }
            // Gson gives null for an empty payload, and a null message is not dispatched.
            if (message == null) {
                continue;
            }
            for (SubscriberEntry entry : byType.getValue()) {
                entry.dispatch(message);
            }
        }
    }
}
