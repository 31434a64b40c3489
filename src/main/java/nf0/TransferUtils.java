/*
 * Declares an empty final class with no members.
 */
package nf0;

public final class TransferUtils {
}
