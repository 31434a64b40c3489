/*
 * Runs classic Bluetooth discovery on behalf of any number of callers and hands each of them the
 * devices found. addCallback queues a callback in a static list and starts a scan only when the
 * static scanning flag is clear. startScan registers an ACTION_FOUND receiver that converts each
 * device on TaskScheduler.scheduler into a shared result list, then posts a 15-second timeout that
 * stops discovery and drains the queue through notifySuccess. removeCallback drops a caller and
 * cancels the scan once the queue empties. The queue and flag are static, so every instance shares
 * them.
 */
package com.didichuxing.security.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.LinkedList;
import java.util.List;

/**
 * The lint permission warning is silenced for the whole class, so a missing permission only shows
 * at runtime as a false or thrown startDiscovery, which addCallback reports through notifyError.
 */
@SuppressLint("MissingPermission")
public class BtScanner {
    public Context context;
    public BluetoothAdapter adapter;

    public BtScanner(Context context, BluetoothAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    /**
     * Callbacks gather here while one scan runs, and notifySuccess or notifyError drains them from
     * the head.
     */
    public static final List<Callback> pendingCallbacks = new LinkedList<>();

    /**
     * Set only after startDiscovery succeeds; cleared by the timeout task or by a successful
     * cancel in removeCallback.
     */
    public static boolean scanning = false;
    public Runnable timeoutTask = null;
    private BroadcastReceiver scanReceiver = null;

    /**
     * RSSI is not set here, because the receiver fills it in from the broadcast. Class fields keep
     * their defaults when the device reports no BluetoothClass.
     */
    public static BtResult.BtDeviceInfo toDeviceInfo(DeviceWrapper device) {
        BtResult.BtDeviceInfo deviceInfo = new BtResult.BtDeviceInfo();
        deviceInfo.name = device.getName();
        deviceInfo.alias = device.getAlias();
        deviceInfo.bondState = getBondStateName(device.getBondState());
        deviceInfo.address = device.getAddress();
        deviceInfo.type = getDeviceTypeName(device.getType());
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        if (bluetoothClass != null) {
            deviceInfo.majorCls = bluetoothClass.getMajorDeviceClass();
            deviceInfo.cls = bluetoothClass.getDeviceClass();
        }
        return deviceInfo;
    }

    public static String getBondStateName(int state) {
        switch (state) {
            case BluetoothDevice.BOND_BONDED:
                return "bonded";
            case BluetoothDevice.BOND_BONDING:
                return "bonding";
            // BOND_NONE and any unexpected value both map to "unbonded".
            default:
                return "unbonded";
        }
    }

    public static String getDeviceTypeName(int type) {
        switch (type) {
            case BluetoothDevice.DEVICE_TYPE_CLASSIC:
                return "classic";
            case BluetoothDevice.DEVICE_TYPE_DUAL:
                return "dual";
            case BluetoothDevice.DEVICE_TYPE_LE:
                return "le";
            default:
                return "unknown";
        }
    }

    /**
     * Each callback gets its own copy of the list, so one caller changing it cannot affect the
     * others. Null entries are removed and skipped.
     */
    public final void notifySuccess(List<BtResult.BtDeviceInfo> results) {
        while (!pendingCallbacks.isEmpty()) {
            Callback callback = pendingCallbacks.remove(0);
            if (callback != null) {
                callback.onSuccess(new LinkedList<>(results));
            }
        }
    }

    public final void notifyError(String error) {
        while (!pendingCallbacks.isEmpty()) {
            Callback callback = pendingCallbacks.remove(0);
            if (callback != null) {
                callback.onError(error);
            }
        }
    }

    public final boolean startScan() {
        // Devices are added through tasks posted to TaskScheduler.scheduler, and the timeout task
        // that reads this list is posted there too.
        final List<BtResult.BtDeviceInfo> results = new LinkedList<>();

        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    final BluetoothDevice device = intent
                            .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device != null) {
                        // Falls back to 0 when the broadcast carries no RSSI.
                        final short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0);
                        TaskScheduler.scheduler.post(new Runnable() {
                            @Override
                            public void run() {
                                BtResult.BtDeviceInfo deviceInfo = toDeviceInfo(new DeviceWrapper(device));
                                deviceInfo.rssi = rssi;
                                results.add(deviceInfo);
                            }
                        });
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        context.registerReceiver(receiver, filter);
        // Kept so removeCallback can unregister the receiver if the scan is cancelled early.
        scanReceiver = receiver;

        boolean status = adapter.startDiscovery();
        // When discovery does not start, the receiver is unregistered at once and false is
        // returned, with no timeout posted.
        if (status) {
            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (adapter != null && adapter.isDiscovering()) {
                            adapter.cancelDiscovery();
                        }
                        context.unregisterReceiver(receiver);
                    } catch (Throwable e) {
                        // ignore
                    }
                    // Runs even if unregistering threw, and the list may be empty when nothing was
                    // found.
                    notifySuccess(results);
                    // Because the flag is cleared only after delivery, a callback added from
                    // inside onSuccess is queued instead of starting a scan, and the while loop
                    // gives it the same results.
                    scanning = false;
                }
            };

            // stop discovery and deliver the collected devices after 15 s
            TaskScheduler.scheduler.postDelayed(timeoutTask, 15000L);
        } else {
            try {
                context.unregisterReceiver(receiver);
            } catch (Throwable e) {
                // ignore
            }
        }
        return status;
    }

    public void removeCallback(Callback callback) {
        if (callback == null) {
            return;
        }
        if (scanning) {
            pendingCallbacks.remove(callback);
            // Discovery is cancelled only when the last waiting callback leaves.
            if (pendingCallbacks.isEmpty()) {
                boolean success = false;
                try {
                    if (adapter != null) {
                        success = adapter.cancelDiscovery();
                    }
                } catch (Throwable e) {
                    // ignore
                }
                // If cancelDiscovery returns false or throws, the timeout and receiver stay in
                // place, and the scan ends after 15 s with an empty queue.
                if (success) {
                    if (null != timeoutTask) {
                        TaskScheduler.scheduler.remove(timeoutTask);
                    }
                    if (null != scanReceiver) {
                        try {
                            context.unregisterReceiver(scanReceiver);
                        } catch (Throwable e) {
                            // ignore
                        }
                        scanReceiver = null;
                    }
                    scanning = false;
                }
            }
        }
    }

    public void addCallback(Callback callback) {
        // The callback is queued before the check, so a scan already running will deliver to it.
        pendingCallbacks.add(callback);
        if (scanning) {
            return;
        }
        boolean success = false;
        try {
            success = startScan();
            scanning = success;
            // Every queued callback gets the error, not only the one just added.
            if (!success) {
                notifyError("perhaps due to a lack of nearby device permissions");
            }
        } catch (Throwable e) {
            // The assignment to scanning is skipped, so the flag stays false and a later
            // addCallback can try again.
            notifyError(e.toString());
        }
    }

    public interface Callback {
        void onSuccess(List<BtResult.BtDeviceInfo> deviceInfos);

        void onError(String error);
    }
}
