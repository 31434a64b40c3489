/*
 * Callback interface whose single method receives one boolean result.
 */
package cs;

public interface BoolCallback {

    public void onResult(boolean yes);
}
