/*
 * Exposes one SingleSource of the type parameter through source(), nothing else.
 */
package app.reactive;

import io.reactivex.SingleSource;

public interface SingleSourceHolder<T> {
    SingleSource<T> source();
}
