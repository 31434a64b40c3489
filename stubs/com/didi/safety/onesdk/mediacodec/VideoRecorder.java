// Stand-in for the collect SDK's video recorder (not served; no hardware encoder on this host): writes the recording's frame count, not video.
package com.didi.safety.onesdk.mediacodec;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import re.CameraConfig;

public class VideoRecorder {
    private final boolean landscape;
    private Callback callback;
    private File output;
    private int frames;

    public VideoRecorder(CameraConfig config, GLSurfaceView view, boolean landscape) {
        this.landscape = landscape;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Starts a recording into path + suffix. */
    public synchronized void start(Context context, int textureId, String path, CameraConfig.RecordConfig recordConfig,
                                   String suffix) throws IOException {
        output = new File(path + suffix);
        File dir = output.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        new FileOutputStream(output).close();
        frames = 0;
    }

    public synchronized void encodeFrame(float[] texMatrix) {
        if (output != null) {
            frames++;
        }
    }

    /** Ends a running recording and tells the callback; does nothing when none runs. */
    public void stop() {
        File done;
        int count;
        synchronized (this) {
            done = output;
            count = frames;
            output = null;
        }
        if (done == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(done)) {
            out.write(("frames=" + count + (landscape ? " landscape" : " portrait")).getBytes());
        } catch (IOException e) {
            if (callback != null) {
                callback.onError(e);
            }
            return;
        }
        if (callback != null) {
            callback.onRecordFinished();
        }
    }

    public interface Callback {
        void onRecordFinished();

        void onRecordMessage(String message);

        void onError(Exception e);
    }
}
