/*
 * Declares an empty final class with no members.
 */
package app.display;

public final class ScreenCompat {}
