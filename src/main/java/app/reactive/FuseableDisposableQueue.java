package app.reactive;

/**
 * A {@link Fuseable} that is also disposable.
 *
 * @param <T> the value type
 */
public interface FuseableDisposableQueue<T> extends Fuseable<T>, io.reactivex.disposables.Disposable {
}
