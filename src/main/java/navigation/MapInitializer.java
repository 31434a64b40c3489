/*
 * Holds one process-wide driver source type for route requests. It starts at SourceTypeDefault,
 * and setDriverSourceType replaces it.
 */
package navigation;

import com.didi.navi.outer.json.DriverRouteParamReq;

/**
 * Map set-up that route requests share: where the driver's orders come from.
 */
public final class MapInitializer {
    /**
     * Declared volatile, so a value set on one thread is seen by code that reads it on another.
     */
    public static volatile DriverRouteParamReq.DriverSourceType driverSourceType =
            DriverRouteParamReq.DriverSourceType.SourceTypeDefault;

    private MapInitializer() {
    }

    public static void setDriverSourceType(DriverRouteParamReq.DriverSourceType type) {
        driverSourceType = type;
    }
}
