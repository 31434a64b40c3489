// Stand-in for the navigation engine's opaque native pointer (navigation engine, not rebuilt): holds the address it was given.
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_void {
    private final long cPtr;

    public SWIGTYPE_p_void(long cPtr) {
        this.cPtr = cPtr;
    }

    protected SWIGTYPE_p_void() {
        this.cPtr = 0;
    }

    public static long getCPtr(SWIGTYPE_p_void pointer) {
        return pointer == null ? 0 : pointer.cPtr;
    }
}
