// Stand-in for the map router's debug passenger data (not served): switched off and empty.
package mock;

import com.didichuxing.map.maprouter.sdk.base.RouteEnvInfo;

import java.util.ArrayList;
import java.util.List;

public final class MockPassengerData {
    public static boolean enabled;

    private static final MockPassengerData INSTANCE = new MockPassengerData();

    private final List<RouteEnvInfo> passengerInfoList = new ArrayList<>();

    public static MockPassengerData getInstance() {
        return INSTANCE;
    }

    public List<RouteEnvInfo> getPassengerInfoList() {
        return new ArrayList<>(passengerInfoList);
    }
}
