// Stand-in for the navigation engine's traffic event point (not rebuilt): an event at a place on a route.
package trafficevent;

public class TrafficEventPoint {
    private final long eventId;
    private final int index;
    private final double offset;

    public TrafficEventPoint(long eventId, int index, double offset) {
        this.eventId = eventId;
        this.index = index;
        this.offset = offset;
    }

    public long getEventId() {
        return eventId;
    }

    public int getIndex() {
        return index;
    }

    public double getOffset() {
        return offset;
    }
}
