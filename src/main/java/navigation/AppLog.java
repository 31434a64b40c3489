package navigation;

/**
 * The log a navigation session writes to.
 */
public class AppLog {
}
