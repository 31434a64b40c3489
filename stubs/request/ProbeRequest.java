// Stand-in for the teemo network SDK's probe request (not served): Nat64Probe only names it and its callback.
package request;

public class ProbeRequest {

    /** Told of the outcome of a probe. */
    public interface Callback {
    }
}
