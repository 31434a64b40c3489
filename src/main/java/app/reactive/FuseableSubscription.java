/*
 * Joins Fuseable's queue and fusion-mode contract with a Reactive Streams Subscription.
 */
package app.reactive;

import org.reactivestreams.Subscription;

public interface FuseableSubscription<T> extends Fuseable<T>, Subscription {
}
