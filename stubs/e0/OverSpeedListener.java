// Stand-in for the navigation adapter's listener type (navigation engine, not rebuilt): told of speeding; the stand-in engine keeps it and calls no member.
package e0;

public interface OverSpeedListener {
}
