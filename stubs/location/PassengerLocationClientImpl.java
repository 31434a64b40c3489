// Stand-in for the map router's passenger location client (backend service, not rebuilt): answers with the passengers it was asked about, as they stand.
package location;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.RouteEnvInfo;

import java.util.ArrayList;
import java.util.List;

public class PassengerLocationClientImpl implements PassengerLocationClient {

    public PassengerLocationClientImpl(Context context) {
    }

    @Override
    public void requestLocations(List<RouteEnvInfo> passengers, Callback callback) {
        if (passengers != null) {
            callback.onSuccess(new ArrayList<>(passengers));
        }
    }
}
