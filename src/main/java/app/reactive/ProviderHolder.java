/*
 * Exposes one Maybe through getProvider; the interface declares nothing else.
 */
package app.reactive;

import io.reactivex.Maybe;

public interface ProviderHolder<T> {
    Maybe<T> getProvider();
}
