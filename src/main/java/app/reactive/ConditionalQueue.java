package app.reactive;

/**
 * A subscriber that can also be offered values directly, reporting whether each was accepted.
 */
public interface ConditionalQueue<T> extends io.reactivex.FlowableSubscriber<T> {
    /**
     * Tries to take the given value.
     * @param value the value
     * @return true if the value was accepted
     */
    boolean tryOffer(T value);
}
