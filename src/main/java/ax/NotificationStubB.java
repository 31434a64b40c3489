/*
 * Empty final class with no members and no behavior.
 */
package ax;

public final class NotificationStubB {

}
