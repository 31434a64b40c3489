/*
 * Base for typed reply handlers of address requests; a subclass implements both the success and
 * the failure path.
 */
package callback;

import java.io.IOException;

/**
 * Answer of one address request: the reply, or the failure (null when the reply itself was an
 * error).
 */
public abstract class Callback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFail(IOException e);
}
