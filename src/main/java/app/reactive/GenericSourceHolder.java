package app.reactive;

import reactive.MaybeSource;

/**
 * Exposes the MaybeSource this object holds.
 */
public interface GenericSourceHolder<T> {
    MaybeSource<T> source();
}
