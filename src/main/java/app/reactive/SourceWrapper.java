package app.reactive;

import io.reactivex.ObservableSource;

/**
 * Interface indicating that an object holds another source.
 *
 * @param <T> the value type
 */
public interface SourceWrapper<T> {
    /**
     * Returns the directly wrapped source instance.
     * @return the directly wrapped source
     */
    ObservableSource<T> source();
}
