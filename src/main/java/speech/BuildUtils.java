/*
 * Empty final class with no members; holds nothing but its type.
 */
package speech;

public final class BuildUtils {
}
