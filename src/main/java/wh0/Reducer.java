package wh0;

import io.reactivex.annotations.NonNull;

/**
 * Folds a whole Flow into one non-null result.
 */
public interface Reducer<T, R> {

    /**
     * Applied to a source {@link Flow} and returns a result.
     */
    @NonNull
    R apply(@NonNull Flow<T> source);
}
