package app.reactive;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} whose {@link #call()} declares no checked exception.
 *
 * @param <T> the result type
 */
public interface CallableSource<T> extends Callable<T> {
    /**
     * Narrowing the throws clause lets callers invoke call() without handling a checked exception.
     */
    @Override
    T call();
}
