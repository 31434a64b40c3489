// Stand-in for the address SDK (not served): the POI selection page is asked for by intent; without a page that answers it, the call fails.
package addressapi;

import android.app.Activity;
import android.content.Intent;

import com.sdk.address.address.AddressException;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.poibase.PoiSelectParam;

public final class AddressSdk {
    public static final String ACTION_SELECT_POI = "com.sdk.address.action.SELECT_POI";

    private AddressSdk() {
    }

    public static Selector newSelector(Activity activity, DidiAddressTheme theme) {
        return new Selector(theme);
    }

    /** Opens the POI selection page. */
    public static final class Selector {
        private final DidiAddressTheme theme;

        Selector(DidiAddressTheme theme) {
            this.theme = theme;
        }

        public void startSelectPoi(Activity activity, PoiSelectParam param, int requestCode, boolean animate) throws AddressException {
            Intent intent = new Intent(ACTION_SELECT_POI).setPackage(activity.getPackageName());
            intent.putExtra("param", param);
            intent.putExtra("theme", theme);
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                throw new AddressException("No POI selection page");
            }
            activity.startActivityForResult(intent, requestCode);
            if (animate && theme != null) {
                activity.overridePendingTransition(theme.enterPageAnim, theme.exitPageAnim);
            }
        }
    }
}
