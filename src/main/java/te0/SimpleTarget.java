/*
 * Immutable Target whose payload is fixed at construction and returned as is by getPayload.
 */
package te0;

/**
 * A target that is just its payload.
 */
public class SimpleTarget implements Target {
    public final String payload;

    public SimpleTarget(String payload) {
        this.payload = payload;
    }

    @Override
    public String getPayload() {
        return payload;
    }
}
