// Stand-in for the map host interface (not served): what a map element controller is given by the page that owns the map.
package host;

import android.content.Context;

import com.didi.common.map.Map;

public interface MapHost {
    Context getContext();

    Map getMap();

    /** The page's mode name, e.g. "destination_confirm_mode". */
    String getMode();
}
