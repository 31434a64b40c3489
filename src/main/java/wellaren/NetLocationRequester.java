/*
 * Sets out the network-location exchange. init takes a Listener, and its request method receives a
 * Callback. The Callback answers with NetLocation results keyed by a GNSS timestamp, or with an
 * int error state.
 */
package wellaren;

import android.location.Location;

import com.didi.flp.data_structure.NetLocation;

import java.util.List;

public abstract class NetLocationRequester {

    public static final int RESULT_DEFAULT = 0;

    public interface Listener {
        void request(Callback callback);

        void onLocation(long gnssLocationTimestamp, Location networkLocation);
    }

    public interface Callback {
        void onResult(long gnssLocationTimestamp, List<NetLocation> networkLocations);

        void onError(int state);
    }

    public abstract void init(Listener listener);

}
