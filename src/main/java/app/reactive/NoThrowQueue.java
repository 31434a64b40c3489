package app.reactive;

/**
 * A no-checked-exception version of SimpleQueue.
 *
 * @param <T> the value type
 */
public interface NoThrowQueue<T> extends SimpleQueue<T> {
    
    /**
     * Poll the next available value if any.
     * @return the next value, possibly null
     */
    @Override
    @io.reactivex.annotations.Nullable
    T poll();
}
