// Stand-in for the POI SDK's helpers (not served): the source key under which home and company are cached.
package poihelper;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;

public final class HomeCompanyHelper {
    private HomeCompanyHelper() {
    }

    /** Product and caller of a POI selection, e.g. "260_dolphin". */
    public static String getSource(PoiSelectParam<?, ?> param) {
        return param.productid + "_" + param.callerId;
    }

    public static String getAddressSource(AddressParam<?, ?> param) {
        return param.productid + "_" + param.callerId;
    }
}
