/*
 * Declares an empty final class; it has no fields or methods.
 */
package tl;

public final class BuildHelper {
}
