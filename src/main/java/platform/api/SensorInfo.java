/*
 * Reads accuracy, noise, speed, altitude, longitude, brightness and storage bytes, each through an
 * Android Context.
 */
package platform.api;

import android.content.Context;

public interface SensorInfo {
    float getAccuracy(Context context);

    float getNoise(Context context);

    double getSpeed(Context context);

    double getAltitude(Context context);

    double getLongitude(Context context);

    float getBrightness(Context context);

    long getStorageBytes(Context context);
}
