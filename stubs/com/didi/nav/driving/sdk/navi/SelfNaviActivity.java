// Stand-in for the self-driving SDK's navigation page (navigation engine, not rebuilt): a plain page, opened with the context the host gave DrivingParams.
package com.didi.nav.driving.sdk.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.nav.driving.sdk.params.DrivingParams;

public class SelfNaviActivity extends Activity {

    /** Opens the page; does nothing before DrivingParams.init gave a context. */
    public static void start() {
        Context context = DrivingParams.get().getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SelfNaviActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
