package navigation;

/**
 * Segments of a route, each a range of route point indexes.
 */
public interface RouteSegments {

    /** The route points from startIndex to endIndex. */
    class Segment {
        public int startIndex;
        public int endIndex;
    }
}
