// Stand-in for the map adapter's delegate of a whole map (map renderer, not rebuilt): what each map vendor implements.
package delegate;

public interface MapDelegate {
}
