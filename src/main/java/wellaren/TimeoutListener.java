/*
 * Single callback with no arguments, so implementers must hold any context themselves.
 */
package wellaren;

public interface TimeoutListener {

    void onTimeout();
}
