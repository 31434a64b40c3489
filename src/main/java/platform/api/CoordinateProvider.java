/*
 * Supplies longitude and latitude, each read through an Android Context.
 */
package platform.api;

import android.content.Context;

public interface CoordinateProvider {

    double getLongitude(Context context);

    double getLatitude(Context context);
}
