/*
 * Empty final class with no members; it cannot be subclassed.
 */
package s60;

public final class StubAlpha {
}
