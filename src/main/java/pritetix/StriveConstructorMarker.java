/*
 * Declares an empty final class with no fields or methods.
 */
package pritetix;

public final class StriveConstructorMarker {}
