/*
 * Receives provider output: FLP fixes and status changes must be handled, while Android Location
 * and DLocation updates default to doing nothing.
 */
package wellaren;

import android.location.Location;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public interface LocationCallback {

    void onFlpLocation(FLPLocation flpLocation);

    default void onLocationChanged(Location location) {

    }

    default void onDLocationChanged(DLocation location) {

    }

    void onStatusChanged(int status);

}
