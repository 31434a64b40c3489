/*
 * Declares an empty final class with no fields or methods.
 */
package appcore;

public final class LifecycleMarker {
}
