package app.reactive;

import reactive.SingleSource;

/**
 * Exposes the SingleSource this object holds.
 */
public interface SingleSourceHolder<T> {
    SingleSource<T> source();
}
