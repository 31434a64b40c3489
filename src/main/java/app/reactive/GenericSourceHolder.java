/*
 * Exposes one MaybeSource of the type parameter through source(), nothing else.
 */
package app.reactive;

import io.reactivex.MaybeSource;

public interface GenericSourceHolder<T> {
    MaybeSource<T> source();
}
