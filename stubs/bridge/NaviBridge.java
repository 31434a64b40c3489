// Stand-in for the navigation adapter's factory (navigation engine, not rebuilt): a navigator for the given map.
package bridge;

import com.didi.common.map.Map;
import com.didi.common.navigation.internal.navi.sevenvcclib_2;

public final class NaviBridge {
    private NaviBridge() {
    }

    public static sevenvcclib_2 create(Map map) {
        return new sevenvcclib_2(map);
    }
}
