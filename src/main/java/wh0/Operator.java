package wh0;

import io.reactivex.annotations.NonNull;

/**
 * Transforms one Flow into another, possibly with a different element type.
 */
public interface Operator<Upstream, Downstream> {

    /**
     * Applied to an upstream flow and returns a {@link Flow}.
     */
    @NonNull
    Flow<Downstream> apply(@NonNull Flow<Upstream> upstream);
}
