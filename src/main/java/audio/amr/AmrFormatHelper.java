/*
 * Holds nothing; it is an empty final class.
 */
package audio.amr;

public final class AmrFormatHelper {
}
