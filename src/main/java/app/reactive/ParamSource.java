package app.reactive;

/**
 * Exposes the CompletableSource this object holds.
 */
public interface ParamSource {
    reactive.CompletableSource source();
}
