// Stand-in for the push SDK's connection watcher (not served): brings a running push link back up when the network returns.
package connection;

import com.didi.sdk.push.manager.DPushManager;

import app.push.PushManager;
import network.NetworkMonitor;

public class ConnectionStateListener implements NetworkMonitor.Listener {
    @Override
    public void onNetworkChanged(boolean available) {
        if (available && PushManager.getInstance().isRunning() && !DPushManager.getInstance().isConnected()) {
            DPushManager.getInstance().startPush();
        }
    }
}
