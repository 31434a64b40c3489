package math

/**
 * No-op.
 */
@SinceKotlin("1.2")
inline fun initialize() {}
/**
 * No-op.
 */
@SinceKotlin("1.2")
inline fun release() {}
