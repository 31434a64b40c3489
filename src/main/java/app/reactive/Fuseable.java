package app.reactive;

/**
 * A {@link SimpleQueue} that can negotiate a fusion mode.
 * 
 * @param <T> the output value type
 */
public interface Fuseable<T> extends SimpleQueue<T> {
    
    /**
     * Requests a fusion mode.
     *
     * @param requestedMode the mode requested by the caller
     * @return the accepted mode
     */
    int requestFusion(int requestedMode);

    /**
     * Modes are bit flags, so a request can combine several with bitwise or.
     */
    int NONE = 0;

    int SYNC = 1;

    int ASYNC = 2;

    /**
     * Combination of {@link #SYNC} and {@link #ASYNC}.
     */
    int ANY = SYNC | ASYNC;

    /**
     * A separate bit, outside ANY, that can be combined with SYNC or ASYNC in a request.
     */
    int BOUNDARY = 4;
}
