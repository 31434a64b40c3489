/*
 * Empty final class that declares no members and has no behavior.
 */
package wm;

public final class Reserved {
}
