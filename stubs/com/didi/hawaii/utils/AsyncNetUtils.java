// Stand-in for the map SDK's asynchronous HTTP helper (map renderer, not rebuilt): posts on a worker thread, answers on the main thread.
package com.didi.hawaii.utils;

import android.os.Handler;
import android.os.Looper;

import com.didi.hawaii.net.NetUtil;

public final class AsyncNetUtils {

    private AsyncNetUtils() {
    }

    /** Outcome of a request: the body of a 200 answer, or the status code (-1 when no answer came). */
    public interface Callback {
        void onSuccess(byte[] data);

        void onFailed(int errType, Exception err);
    }

    public static void doPost(final String url, final byte[] data, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final NetUtil.NetResponse response = NetUtil.doPost(url, data);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (response.code == 200) {
                                callback.onSuccess(response.bytResponse);
                            } else {
                                callback.onFailed(response.code, null);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(-1, e);
                        }
                    });
                }
            }
        }).start();
    }
}
