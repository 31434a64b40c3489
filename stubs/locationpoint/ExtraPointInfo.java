// Stand-in for the map track-point library (not served): the location that a track point's extra data is made from.
package locationpoint;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public final class ExtraPointInfo {
    public final DIDILocation location;

    public ExtraPointInfo(DIDILocation location) {
        this.location = location;
    }
}
