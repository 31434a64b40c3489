// Stand-in for the on-device inference SDK's callback types (not served).
package sevenwxumq;

public final class sevengrvhr_2 {
    private sevengrvhr_2() {
    }

    /** Told whether the requested model is ready on the device. */
    public interface sevengcrszp_2 {
        void sevengrvhr(boolean ready);
    }
}
