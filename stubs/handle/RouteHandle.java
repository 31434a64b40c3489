// Stand-in for the navigation engine's native route handle (navigation engine, not rebuilt): nothing native to free here.
package handle;

import com.didi.hawiinav.swig.SWIGTYPE_p_void;

public class RouteHandle {
    private final SWIGTYPE_p_void nativeHandle = new SWIGTYPE_p_void(0);

    public SWIGTYPE_p_void getNativeHandle() {
        return nativeHandle;
    }

    public void release() {
    }
}
