// Stand-in for the map track-point library (not served): turns a point's info into the map's extra point data.
package locationpoint;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;

public final class PointIdResolver {
    private static final PointIdResolver INSTANCE = new PointIdResolver();

    private PointIdResolver() {
    }

    public static PointIdResolver getInstance() {
        return INSTANCE;
    }

    public MapTrackExtraPointData resolveId(ExtraPointInfo info) {
        return new MapTrackExtraPointData.Builder().build();
    }
}
