// Stand-in for the map renderer's native enlarge-view engine (native renderer, not rebuilt): keeps what each handle is given and, on a frame, asks the callback for the image of every visible data set.
package com.didi.hawaii.mapsdkv2.jni;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapEngineJNI {
    private static final Map<Long, Enlarge> ENLARGES = new HashMap<>();
    private static long nextHandle;

    private static final class Enlarge {
        int width;
        int height;
        SwigEnlargeCallback callback;
        final Map<String, Boolean> visibleData = new LinkedHashMap<>();
    }

    private MapEngineJNI() {
    }

    private static Enlarge get(long handle) {
        Enlarge enlarge = ENLARGES.get(handle);
        if (enlarge == null) {
            throw new IllegalStateException("no enlarge view for handle " + handle);
        }
        return enlarge;
    }

    public static synchronized long EnlargeCreate_Wrap(String mapId, float density) {
        long handle = ++nextHandle;
        ENLARGES.put(handle, new Enlarge());
        return handle;
    }

    public static synchronized long createJNIContext() {
        return ++nextHandle;
    }

    public static synchronized void destroyJNIContext(long context) {
    }

    public static synchronized void DELSetSize(long handle, int width, int height) {
        Enlarge enlarge = get(handle);
        enlarge.width = width;
        enlarge.height = height;
    }

    public static synchronized void DELSetContextPrepared(long handle) {
        get(handle);
    }

    public static synchronized void DELSetCornerType(long handle, int corners) {
        get(handle);
    }

    public static synchronized void DELSetCornerRadisus(long handle, float radius) {
        get(handle);
    }

    public static synchronized void DELSetStyle(long handle, DELStyle style) {
        get(handle);
    }

    public static synchronized void EnlargeSetCallback_Wrap(long handle, long context, SwigEnlargeCallback callback) {
        get(handle).callback = callback;
    }

    public static synchronized void DELDisableDestoryThreadCheck(long handle) {
        get(handle);
    }

    public static synchronized void DELDestroy(long handle) {
        ENLARGES.remove(handle);
    }

    /** Data sets are taken when they pass the data check; a new one is visible. */
    public static synchronized boolean EnlargeAddData_Wrap(long handle, String id, byte[] data, int length) {
        if (!EnlargeCheckData_Wrap(data, length)) {
            return false;
        }
        get(handle).visibleData.put(id, true);
        return true;
    }

    public static synchronized void DELRemoveData(long handle, String id) {
        get(handle).visibleData.remove(id);
    }

    public static synchronized void DELSetVisible(long handle, String id, boolean visible) {
        Enlarge enlarge = get(handle);
        if (enlarge.visibleData.containsKey(id)) {
            enlarge.visibleData.put(id, visible);
        }
    }

    public static synchronized void DELSetNeedsDisplay(long handle) {
        get(handle);
    }

    /** Draws a frame: true when a visible data set got its image from the callback. */
    public static synchronized boolean EnlargeRenderFrameSeconds_Wrap(long handle) {
        Enlarge enlarge = get(handle);
        boolean drawn = false;
        if (enlarge.callback == null) {
            return false;
        }
        for (Map.Entry<String, Boolean> data : enlarge.visibleData.entrySet()) {
            if (data.getValue() && enlarge.callback.OnGetImage(enlarge.width, data.getKey()) != null) {
                drawn = true;
            }
        }
        return drawn;
    }

    /** Data is usable when the array holds the given number of bytes and is not empty. */
    public static boolean EnlargeCheckData_Wrap(byte[] data, int length) {
        return length > 0 && data.length == length;
    }
}
