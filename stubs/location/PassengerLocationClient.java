// Stand-in for the map router's passenger location client (backend service, not rebuilt): the request and its answer.
package location;

import com.didichuxing.map.maprouter.sdk.base.RouteEnvInfo;

import java.util.List;

public interface PassengerLocationClient {

    /** Asks for the current locations of the given passengers. */
    void requestLocations(List<RouteEnvInfo> passengers, Callback callback);

    interface Callback {
        void onSuccess(List<RouteEnvInfo> passengers);
    }
}
