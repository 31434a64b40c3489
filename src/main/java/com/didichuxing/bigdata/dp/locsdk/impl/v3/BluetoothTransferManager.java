package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Exchanges fixes with a paired Bluetooth device: locations received from it go to the listeners,
 * and sendLocation hands the phone's fix over. This host has no paired device, so the last fix
 * handed over is kept for it.
 */
public class BluetoothTransferManager {

    public interface BluetoothLocationListener {
        void onBluetoothLocation(BluetoothLocation location);
    }

    public static class InstanceHolder {
        public static final BluetoothTransferManager INSTANCE = new BluetoothTransferManager();
    }

    public static BluetoothTransferManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final CopyOnWriteArraySet<BluetoothLocationListener> listeners = new CopyOnWriteArraySet<>();
    public Context context;
    public volatile DIDILocation lastSentLocation;

    private BluetoothTransferManager() {
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void addListener(BluetoothLocationListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BluetoothLocationListener listener) {
        listeners.remove(listener);
    }

    public void sendLocation(DIDILocation location) {
        if (location != null) {
            lastSentLocation = location;
        }
    }

    public void release() {
        listeners.clear();
        lastSentLocation = null;
    }
}
