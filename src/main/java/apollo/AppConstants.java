/*
 * Empty final class that cannot be subclassed and holds no constants.
 */
package apollo;

public final class AppConstants {
}
