// Stand-in for the navigation adapter's logger type (navigation engine, not rebuilt): kept by the engine, no member called.
package d0;

public interface NavLogger {
}
