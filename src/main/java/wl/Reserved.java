/*
 * Empty final class that declares no members and has no behavior.
 */
package wl;

public final class Reserved {
}
