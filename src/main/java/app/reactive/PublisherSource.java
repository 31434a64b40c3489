/*
 * Exposes one Reactive Streams Publisher through source(), with no other members.
 */
package app.reactive;

import org.reactivestreams.Publisher;

public interface PublisherSource<T> {
    Publisher<T> source();
}
