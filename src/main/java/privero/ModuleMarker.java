/*
 * Declares an empty final class with no members or behavior.
 */
package privero;

public final class ModuleMarker {
}
