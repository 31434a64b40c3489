// Stand-in for the map SDK's group of map elements (map renderer, not rebuilt).
package m4;

public class MapElementGroup {
}
