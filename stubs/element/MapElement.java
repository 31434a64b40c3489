// Stand-in for the map SDK's element type (not served): anything placed on or listening to the map.
package element;

public interface MapElement {
}
