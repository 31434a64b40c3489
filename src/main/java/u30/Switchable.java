/*
 * Reports through one method whether the implementing object is enabled.
 */
package u30;

public interface Switchable {
    boolean isEnabled();
}
