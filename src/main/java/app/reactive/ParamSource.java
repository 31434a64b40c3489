/*
 * Exposes one untyped CompletableSource through source(), with no other members.
 */
package app.reactive;

public interface ParamSource {
    io.reactivex.CompletableSource source();
}
