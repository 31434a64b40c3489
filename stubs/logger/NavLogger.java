// Stand-in for the trip-sync navigation engine's logger type (navigation engine, not rebuilt): kept by the engine, no member called.
package logger;

public interface NavLogger {
}
