package app.reactive;

/**
 * A minimal queue-like structure that operates with non-null elements.
 *
 * @param <T> the value type
 */
public interface SimpleQueue<T> {
    
    /**
     * Tries to offer the given element.
     * @param value the element to offer, not null
     * @return true if the element was offered
     */
    boolean offer(@io.reactivex.annotations.NonNull T value);
    
    /**
     * Tries to offer the given two elements.
     * @param v1 the first value, not null
     * @param v2 the second value, not null
     * @return true if the elements were offered
     */
    boolean offer(@io.reactivex.annotations.NonNull T v1, @io.reactivex.annotations.NonNull T v2);

    /**
     * Poll the next available value if any.
     * @return the next value, possibly null
     * @throws Exception if poll fails for any reason
     */
    @io.reactivex.annotations.Nullable
    T poll() throws Exception;
    
    /**
     * Returns true if this queue is empty.
     * @return true if this queue is empty.
     */
    boolean isEmpty();
    
    /**
     * Clear the queue.
     */
    void clear();
}
