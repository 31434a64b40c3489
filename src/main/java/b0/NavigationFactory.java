/*
 * Each call returns a new sevengrvhr_2 holding the given map. The navigation navigator and a
 * search-only navigator are therefore separate objects, even for the same map.
 */
package b0;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.navigation.internal.navi.sevengrvhr_2;

/**
 * Makes the navigator that NaviSdkWrapper drives, bound to a map.
 */
public final class NavigationFactory {

    private NavigationFactory() {
    }

    /** The navigator of a navigation on this map. */
    public static sevengrvhr_2 createNavigation(Context context, Map map) {
        return new sevengrvhr_2(map);
    }

    /** A navigator used only for one route search (extra routes). */
    public static sevengrvhr_2 createSearchNavigation(Context context, Map map) {
        return new sevengrvhr_2(map);
    }
}
