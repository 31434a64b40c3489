/*
 * Exposes a single Flowable through getFlowable, with nothing else declared.
 */
package app.reactive;

import io.reactivex.Flowable;

public interface FlowableHolder<T> {
    Flowable<T> getFlowable();
}
