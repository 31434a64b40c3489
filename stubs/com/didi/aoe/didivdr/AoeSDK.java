// Stand-in for the on-device inference SDK used by VDR (native, not served): model versions and the model file on the device.
package com.didi.aoe.didivdr;

import android.content.Context;

import java.io.File;

import sevenwxumq.sevengrvhr_2;

/** A model named at init is ready when its file lies in the app's files under aoe/. */
public final class AoeSDK {
    public enum Version {
        NINTH_MODEL,
        TENTH_MODEL
    }

    private static final AoeSDK INSTANCE = new AoeSDK();
    private File modelFile;

    private AoeSDK() {
    }

    public static AoeSDK sevengrvhr() {
        return INSTANCE;
    }

    /** Init with the model name. */
    public synchronized void sevengcrszp(Context context, String modelName) {
        modelFile = new File(new File(context.getFilesDir(), "aoe"), modelName);
    }

    /** Tells the callback whether the model file is there. */
    public void sevenrbfxobrui(sevengrvhr_2.sevengcrszp_2 callback) {
        File file;
        synchronized (this) {
            file = modelFile;
        }
        callback.sevengrvhr(file != null && file.isFile());
    }

    /** Path of the model file. */
    public synchronized String sevenzuthmfa() {
        return modelFile == null ? null : modelFile.getPath();
    }
}
