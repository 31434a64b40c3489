/*
 * Empty final class with no members; it cannot be subclassed.
 */
package app.placeholder;

public final class Placeholder {
}
