package wh0;

/**
 * A stream of elements that {@link Operator}s transform and {@link Reducer}s fold.
 */
public interface Flow<T> {
}
