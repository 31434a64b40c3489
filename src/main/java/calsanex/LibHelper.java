/*
 * A final class whose body is empty: no fields or methods.
 */
package calsanex;

public final class LibHelper {
}
