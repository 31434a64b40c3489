/*
 * Declares another empty final class that holds no fields or methods.
 */
package app.bridge;

public final class EmptyStubHolder {
}
