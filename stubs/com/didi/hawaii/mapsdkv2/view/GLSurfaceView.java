// Stand-in for the map renderer's GL surface view (map renderer, not rebuilt): a plain surface view with the EGL context factory hook the code implements.
package com.didi.hawaii.mapsdkv2.view;

import android.content.Context;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class GLSurfaceView extends SurfaceView {

    public GLSurfaceView(Context context) {
        super(context);
    }

    /** Creates and destroys the EGL context of the surface. */
    public interface sevenmjrxlzvq {
        EGLContext sevenvcclib(EGL10 egl, EGLDisplay display, EGLConfig config);

        void sevengrvhr(EGL10 egl, EGLDisplay display, EGLContext context);
    }
}
