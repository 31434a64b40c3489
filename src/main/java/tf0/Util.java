/*
 * Final class with no members, so it offers nothing to call or subclass.
 */
package tf0;

public final class Util {
}
