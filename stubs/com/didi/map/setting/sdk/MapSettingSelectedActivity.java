// Stand-in for the map settings SDK's navigation app selection page (map host, not rebuilt): an empty page that ends when left.
package com.didi.map.setting.sdk;

import android.app.Activity;
import android.content.Intent;

public class MapSettingSelectedActivity extends Activity {

    public static void launch(Activity activity, boolean fromDriver, String source, boolean showAll, int businessType) {
        activity.startActivity(new Intent(activity, MapSettingSelectedActivity.class)
                .putExtra("from_driver", fromDriver)
                .putExtra("source", source)
                .putExtra("show_all", showAll)
                .putExtra("business_type", businessType));
    }
}
