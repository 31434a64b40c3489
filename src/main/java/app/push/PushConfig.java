/*
 * Declares an empty final class in the push package with no members.
 */
package app.push;

public final class PushConfig {
}
