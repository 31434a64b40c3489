// Stand-in for the navigation engine's location result (not rebuilt): passed through as a value.
package location;

/**
 * One location fix in the engine's form.
 */
public class LocationResult {
}
