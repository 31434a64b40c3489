/*
 * Wraps a native enlarged-view engine that is reached through a long handle. create allocates the
 * handle and a JNI context, sizes the view, sets corner flags and radius, and registers a callback
 * that passes image and bubble requests to an ImageProvider. Every later instance method first
 * checks for a non-zero handle, so calls made before create or after destroy do nothing or return
 * false. destroy releases both native objects, zeroes them and drops the callback.
 * checkEnlargeData is static and needs no handle.
 */
package enlarge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.mapsdkv2.core.LoadedImage;
import com.didi.hawaii.mapsdkv2.jni.DELCornerType;
import com.didi.hawaii.mapsdkv2.jni.DELStyle;
import com.didi.hawaii.mapsdkv2.jni.MapEngineJNI;
import com.didi.hawaii.mapsdkv2.jni.SwigEnlargeCallback;

public class EnlargeEngine {
    public long handle;
    public long jniContext;
    @Nullable
    public SwigEnlargeCallback callback;
    /**
     * Set by the first renderFrame on a valid engine and never cleared, not even by destroy.
     */
    public boolean hasRendered = false;

    public void create(String mapId, float density, float width, float height, @NonNull final ImageProvider provider) {
        handle = MapEngineJNI.EnlargeCreate_Wrap(mapId, density);
        jniContext = MapEngineJNI.createJNIContext();
        // The int cast truncates, so a width of 300.9 becomes 300.
        MapEngineJNI.DELSetSize(handle, (int) width, (int) height);
        MapEngineJNI.DELSetContextPrepared(handle);
        // The two corner flags are OR-ed, so both ELB and ERB are set in one call.
        MapEngineJNI.DELSetCornerType(handle, DELCornerType.ELB | DELCornerType.ERB);
        // The radius scales with density: at density 3.0 it is 21.
        MapEngineJNI.DELSetCornerRadisus(handle, density * 7.0F);
        // The callback is held in a field from here until destroy sets it to null.
        callback = new SwigEnlargeCallback() {
            @Override
            public Object OnGetImage(int width, String imageId) {
                return provider.getImage(width, imageId);
            }

            @Override
            public Object OnGetActionBubble(String text, int size, int position) {
                return provider.getBubbleImage(text, size, position);
            }
        };
        MapEngineJNI.EnlargeSetCallback_Wrap(handle, jniContext, callback);
    }

    public void destroy() {
        if (!isValid()) {
            return;
        }
        // The handle is destroyed and zeroed before the JNI context is released, so any call after
        // this point sees an invalid engine.
        MapEngineJNI.DELDisableDestoryThreadCheck(handle);
        MapEngineJNI.DELDestroy(handle);
        handle = 0;
        MapEngineJNI.destroyJNIContext(jniContext);
        jniContext = 0;
        callback = null;
    }

    public boolean addData(String id, byte[] data) {
        if (!isValid()) {
            return false;
        }
        // The length is passed separately to the native side, and a null array throws
        // NullPointerException here.
        return MapEngineJNI.EnlargeAddData_Wrap(handle, id, data, data.length);
    }

    public void removeData(String id) {
        if (!isValid()) {
            return;
        }
        MapEngineJNI.DELRemoveData(handle, id);
    }

    public void setSize(float width, float height) {
        if (!isValid()) {
            return;
        }
        MapEngineJNI.DELSetSize(handle, (int) width, (int) height);
    }

    public boolean renderFrame() {
        if (isValid()) {
            if (!hasRendered) {
                hasRendered = true;
            }
            // The handle check comes first, so an invalid engine returns false without calling
            // native code.
            return MapEngineJNI.EnlargeRenderFrameSeconds_Wrap(handle);
        }
        return false;
    }

    public void setNeedsDisplay() {
        // This is the same test as isValid, written inline.
        if (handle != 0) {
            MapEngineJNI.DELSetNeedsDisplay(handle);
        }
    }

    public void setNightStyle(boolean night) {
        if (!isValid()) {
            return;
        }
        MapEngineJNI.DELSetStyle(handle, night ? DELStyle.DELStyle_Night : DELStyle.DELStyle_Day);
    }

    public void setVisible(String id, boolean visible) {
        if (!isValid()) {
            return;
        }
        MapEngineJNI.DELSetVisible(handle, id, visible);
    }

    public static boolean checkEnlargeData(byte[] data) {
        // A null array throws NullPointerException on data.length.
        return MapEngineJNI.EnlargeCheckData_Wrap(data, data.length);
    }

    public interface ImageProvider {
        LoadedImage getImage(int size, String name);

        LoadedImage getBubbleImage(String text, int size, int position);
    }

    public final boolean isValid() {
        return handle != 0;
    }
}
