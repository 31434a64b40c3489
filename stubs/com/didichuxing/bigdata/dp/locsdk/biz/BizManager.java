// Stand-in for the location SDK's business state manager (not served): holds the listeners that
// hear of business state changes.
package com.didichuxing.bigdata.dp.locsdk.biz;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BizManager {
    private static final BizManager INSTANCE = new BizManager();
    private final CopyOnWriteArrayList<BizStateListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;

    private BizManager() {
    }

    public static BizManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(BizStateListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(BizStateListener listener) {
        listeners.remove(listener);
    }
}
