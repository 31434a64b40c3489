// Stand-in for the track SDK's extra-data converter (not served): the map's extra fields are not known here, so the messages it makes carry none of them.
package trackextra;

import com.didi.mapbizinterface.protobuf.MapTrackExtraMessageData;
import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;

public final class ExtraDataConverter {
    private static final ExtraDataConverter INSTANCE = new ExtraDataConverter();

    private ExtraDataConverter() {
    }

    public static ExtraDataConverter getInstance() {
        return INSTANCE;
    }

    public MapTrackExtraMessageData toMessageData(ExtraMessageInfo info) {
        return new MapTrackExtraMessageData.Builder().build();
    }

    public MapTrackExtraPointData toPointData(ExtraPointInfo info) {
        return new MapTrackExtraPointData.Builder().build();
    }
}
