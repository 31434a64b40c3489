// Stand-in for the map settings SDK's navigation settings page (map host, not rebuilt): an empty page that ends when left.
package com.didi.map.setting.sdk;

import android.app.Activity;
import android.content.Intent;

public class MapSettingNavigationActivity extends Activity {

    public static void launch(Activity activity, String source, boolean fromDriver, int businessType, boolean inNavigation) {
        activity.startActivity(new Intent(activity, MapSettingNavigationActivity.class)
                .putExtra("source", source)
                .putExtra("from_driver", fromDriver)
                .putExtra("business_type", businessType)
                .putExtra("in_navigation", inNavigation));
    }
}
