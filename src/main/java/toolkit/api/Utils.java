/*
 * Final class with no members, so it declares nothing to call or create.
 */
package toolkit.api;

public final class Utils {
}
