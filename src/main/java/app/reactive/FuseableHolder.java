/*
 * Exposes one Observable through getFuseable; the interface declares nothing else.
 */
package app.reactive;

public interface FuseableHolder<T> {
    io.reactivex.Observable<T> getFuseable();
}
