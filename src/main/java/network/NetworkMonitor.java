/*
 * A single shared instance keeps a listener list and one BroadcastReceiver. The first addListener
 * registers that receiver for connectivity broadcasts. Each broadcast then reads network
 * availability once and hands the same boolean to every listener, in the order they were added.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.util.NetworkUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the device's network comes up or goes down (from the connectivity
 * broadcasts, listened to from the first listener on).
 */
public final class NetworkMonitor {

    /** Told of each network change. */
    public interface Listener {
        void onNetworkChanged(boolean available);
    }

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    /**
     * Copy-on-write, so onReceive can iterate while addListener adds without a
     * ConcurrentModificationException. A listener added twice is told twice.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean available = NetworkUtil.isNetworkAvailable(context);
            for (Listener listener : listeners) {
                listener.onNetworkChanged(available);
            }
        }
    };
    /**
     * Read and set only inside the synchronized addListener, so two concurrent first calls still
     * register the receiver only once.
     */
    private boolean receiving;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
        if (!receiving) {
            receiving = true;
            // Registration uses the application context, so it is not tied to the lifetime of any
            // Activity.
            AppContextHolder.getInstance().getAppContext()
                    .registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }
}
