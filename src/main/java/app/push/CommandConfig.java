package app.push;

/**
 * The command settings handed to the push service; callers use no members, only the type.
 */
public final class CommandConfig {
}
