/*
 * Creates and destroys the EGL contexts for a GLSurfaceView, asking for client version 3 on
 * creation. Failures on either path are read with eglGetError, but the caller is only told of them
 * through the returned context.
 */
package enlarge;

import com.didi.hawaii.mapsdkv2.view.GLSurfaceView;

public final class EglContextFactory implements GLSurfaceView.sevenmjrxlzvq {
    @Override
    public javax.microedition.khronos.egl.EGLContext sevenvcclib(javax.microedition.khronos.egl.EGL10 egl, javax.microedition.khronos.egl.EGLDisplay display, javax.microedition.khronos.egl.EGLConfig config) {
        // EGL_CONTEXT_CLIENT_VERSION = 3
        final int[] attributes = {12440, 3, javax.microedition.khronos.egl.EGL10.EGL_NONE};
        // EGL_NO_CONTEXT as the share argument means the new context shares no textures or buffers
        // with any other context.
        final javax.microedition.khronos.egl.EGLContext context = egl.eglCreateContext(display, config, javax.microedition.khronos.egl.EGL10.EGL_NO_CONTEXT, attributes);
        if (context == javax.microedition.khronos.egl.EGL10.EGL_NO_CONTEXT) {
            new StringBuilder("eglCreateContext Error! eglGetError: ").append(egl.eglGetError());
        }
        // On failure this is EGL_NO_CONTEXT itself, so the caller has to test for that value.
        return context;
    }

    @Override
    public void sevengrvhr(javax.microedition.khronos.egl.EGL10 egl, javax.microedition.khronos.egl.EGLDisplay display, javax.microedition.khronos.egl.EGLContext context) {
        try {
            // eglDestroyContext reports failure by returning false, while the catch keeps an
            // exception thrown here from escaping teardown.
            if (!egl.eglDestroyContext(display, context)) {
                new StringBuilder("eglDestroyContext Error! eglGetError: ").append(egl.eglGetError());
            }
        } catch (Exception e) {
            new StringBuilder(" Exception Message: ").append(e.getMessage());
        }
    }
}
