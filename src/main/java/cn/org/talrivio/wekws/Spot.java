/*
 * The Java side of a native engine: its native methods take waveform samples as bytes or shorts,
 * return a result string and release native resources. loadRemote loads two native libraries
 * through SoLoader one after the other and gives the caller a single combined outcome.
 */
package cn.org.talrivio.wekws;

import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.tools.ultron.loader.LoadCallback;
import com.didi.tools.ultron.loader.SoLoader;

import kg.KwsLogger;

import org.jetbrains.annotations.NotNull;

public class Spot {
    public native void acceptWaveformByte(byte[] bArr);

    public native void acceptWaveformShort(short[] sArr);

    public native void destroy();

    public native String getResult();

    public native void init(String str, String str2, String str3, int i);

    /**
     * Loads one library by name. The instance overload below chains two calls to it.
     */
    private static void loadRemote(String libName, LoadCallback callback) {
        SoLoader.load(libName, callback);
    }

    /**
     * The return value only says whether starting the load threw. The libraries' outcome arrives
     * later through callback: onSuccess only after both libraries have loaded, and onFailure with
     * the throwable of whichever library failed first.
     */
    public boolean loadRemote(final LoadCallback callback) {
        try {
            // The TFLite library is loaded only after the KWS library has loaded.
            loadRemote("fsmn_kws_jni", new LoadCallback() {
                @Override
                public void onSuccess() {
                    KwsLogger.log("[KWS]", "fsmn_kws_jni.so load success");
                    Spot.loadRemote("tensorflowlite_jni", new LoadCallback() {
                        @Override
                        public void onSuccess() {
                            KwsLogger.log("[KWS]", "tensorflowlite_jni.so load success");
                            callback.onSuccess();
                        }

                        @Override
                        public void onFailure(@NonNull Throwable throwable) {
                            // A failure of the second library also goes to the caller's onFailure,
                            // so the caller cannot tell from the callback alone which library
                            // failed.
                            KwsLogger.log("[KWS]", "tensorflowlite_jni.so load failed. " + Log.getStackTraceString(throwable));
                            callback.onFailure(throwable);
                        }
                    });
                }

                @Override
                public void onFailure(@NotNull Throwable throwable) {
                    // A failure of the first library is logged and passed on to the caller's
                    // onFailure.
                    KwsLogger.log("[KWS]", "fsmn_kws_jni.so load failed. " + Log.getStackTraceString(throwable));
                    callback.onFailure(throwable);
                }
            });
            return true;
        } catch (Throwable e) {
            // A throw while starting the load is logged and turned into false instead of reaching
            // the caller. The message names both libraries.
            KwsLogger.log("[KWS]", "tensorflowlite_jni.so/fsmn_kws_jni.so loading exception. " + Log.getStackTraceString(e));
            return false;
        }
    }
}
