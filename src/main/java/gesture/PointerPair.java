/*
 * Map key for an ordered pair of pointer ids; equals and hashCode both depend on the order, so
 * (1,2) and (2,1) are different keys.
 */
package gesture;

/**
 * Ids of two pointers, in order; the key of their span.
 */
public final class PointerPair {
    public final int first;
    public final int second;

    public PointerPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PointerPair)) {
            return false;
        }
        PointerPair other = (PointerPair) o;
        return first == other.first && second == other.second;
    }

    @Override
    public int hashCode() {
        // Example: (1,2) hashes to 33 and (2,1) to 63.
        return 31 * first + second;
    }
}
