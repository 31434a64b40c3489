/*
 * Defines the VDR location provider contract: control calls (start, stop, state, mode), callbacks
 * for location and link updates, and a lazily created shared instance. getInstance builds a
 * DidiVDRLocationProvider while INSTANCE is null; after that it returns the stored object and
 * ignores its arguments.
 */
package app.positioning;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.entity.FLPPosition;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didi.vdr.v2p.DidiVDRLocationProvider;

import java.util.Map;

public abstract class VdrLocationProvider {
    /**
     * Values passed to setState.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_STARTING = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_CALIBRATING = 4;
    public static final int STATE_CLOSED = 5;

    /**
     * Values passed to setMode.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SENSOR_ONLY = 1;
    public static final int MODE_MAP_MATCHING = 2;
    public static final boolean DEBUG_ENABLED = false;

    public static VdrLocationProvider INSTANCE;

    /**
     * The null check is repeated inside the lock so two threads racing past the first check create
     * only one provider. The application context is stored, so the provider holds no shorter-lived
     * context.
     */
    public static VdrLocationProvider getInstance(Context context, Handler handler, boolean async) {
        if (INSTANCE == null) {
            synchronized (VdrLocationProvider.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DidiVDRLocationProvider(context.getApplicationContext(), handler);
                }

            }
        }
        return INSTANCE;
    }

    @Deprecated
    abstract public void setListener(VdrListener listener);

    abstract public void setBizId(String bizId);

    @Deprecated
    abstract public void setParams(boolean noListener, Map<String, String> params);

    abstract public void start();

    abstract public void stop();

    abstract public void setState(int state);

    abstract public void setMode(int mode);

    abstract public boolean isRunning();

    /**
     * The default does nothing; subclasses override it to receive positions.
     */
    public void onPositionChanged(FLPPosition pos) {
        ;
    }

    abstract public void onLocationChanged(Location loc);

    abstract public void onLinkInfoUpdate(VDRLinkInfo linkInfo);

    /**
     * Returns null unless a subclass overrides it, so callers must handle null.
     */
    public DidiVDRLocation getLocation() {
        return null;
    }

    @Deprecated
    abstract public void setMatchedRoute(GeoPoint[] shape);

}
