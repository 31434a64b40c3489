/*
 * Maps the application's package name to a channel string: two specific packages give "2" and "3",
 * and every other package gives "1".
 */
package c4;

import android.content.Context;

import util.DeviceInfo;

public class AppChannel {

    public static String getChannel(Context context) {
        switch (DeviceInfo.getPackageName(context.getApplicationContext())) {
            case "com.sdu.didi.gsui":
                return "2";
            case "com.didi.es.psngr":
                return "3";
            default:
                return "1";
        }
    }

}
