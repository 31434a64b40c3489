/*
 * Declares an empty final class with no members or behavior.
 */
package app.camera;

public final class CameraFeatures {
}
