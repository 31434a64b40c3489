package vh0;

import io.reactivex.Observable;

import io.reactivex.annotations.Nullable;

/**
 * An Observable keyed to a value.
 * @param <K> the key value type
 * @param <T> the value type
 */
public abstract class KeyedObservable<K, T> extends Observable<T> {

    /** The optional key. */
    public final K value;

    /**
     * Constructs a keyed Observable with the given value as the key.
     * @param value the key value
     */
    public KeyedObservable(@Nullable K value) {
        // The key is fixed at construction and may be null. The field is final, so it never
        // changes afterwards.
        this.value = value;
    }

    /**
     * Returns the key value of this keyed Observable.
     * @return the key value, may be {@code null}
     */
    @Nullable
    public K getValue() {
        return value;
    }
}
