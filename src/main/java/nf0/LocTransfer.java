/*
 * Relays data between two sets of registered services, location-side and Bluetooth-side, on one
 * private handler thread. Every public call except setLogger posts a runnable to that thread, so
 * registration, start/stop and delivery run one at a time in posting order. Location data and
 * state changes go to each Bluetooth service, Bluetooth data goes to each location service, and
 * all delivery is dropped until start has run. start and stop toggle the running flag and tell the
 * Bluetooth services through onStart and onStop.
 */
package nf0;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import spi.ServiceProvider;
import transferapi.BtService;
import transferapi.LocService;
import transferapi.LocTransferApi;
import transferapi.TransferLogger;

@ServiceProvider(LocTransferApi.class)
public class LocTransfer implements LocTransferApi {

    // All service sets and the running flag are only touched on this thread.
    public HandlerThread handlerThread;
    /**
     * Volatile so the handler built in the constructor is visible to callers on other threads;
     * every public posting method drops its request without a log if this is null.
     */
    public volatile Handler handler;

    public HashSet<BtService> btServices = new HashSet<>();
    public HashSet<LocService> locServices = new HashSet<>();

    /**
     * Gates all delivery and starts false, so data posted before start() is logged and discarded
     * rather than queued.
     */
    public boolean running = false;

    public LocTransfer() {
        handlerThread = new HandlerThread("BTLOC_TRANSFER_INTERNAL_THREAD");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void addLocService(final LocService locService) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                addLocServiceInternal(locService);
            }
        });
    }

    public final void addLocServiceInternal(LocService locService) {
        // HashSet.add returns false for a service already present, so a duplicate is logged and
        // the set still holds one copy.
        if (!locServices.add(locService)) {
            TransferLog.log("[LocTransfer] loc service has been added");
        }
    }

    @Override
    public void removeLocService(final LocService locService) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                removeLocServiceInternal(locService);
            }
        });
    }

    public final void removeLocServiceInternal(LocService locService) {
        locServices.remove(locService);
    }

    @Override
    public void addBtService(final BtService btService) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                addBtServiceInternal(btService);
            }
        });
    }

    public final void addBtServiceInternal(BtService btService) {
        if (!btServices.add(btService)) {
            TransferLog.log("[LocTransfer] bt service has been added");
        }
        // A service added while running is started at once, matching those started earlier in
        // startInternal; this also happens when the add was a duplicate.
        if (running) {
            btService.onStart();
        }
    }

    @Override
    public void removeBtService(final BtService btService) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                removeBtServiceInternal(btService);
            }
        });
    }

    public final void removeBtServiceInternal(BtService btService) {
        btServices.remove(btService);
    }

    @Override
    public void setLocData(final int type, final Map<String, String> data) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                setLocDataInternal(type, data);
            }
        });
    }

    public final void setLocDataInternal(int type, Map<String, String> data) {
        if (!running) {
            TransferLog.log("[LocTransfer] setLocDataInternal: service not running");
            return;
        }
        if (btServices.isEmpty()) {
            TransferLog.log("[LocTransfer] setLocDataInternal: bt service is empty");
            return;
        }
        for (BtService service : btServices) {
            // Each service gets its own HashMap copy, so one receiver changing its map does not
            // affect the others; the caller's map is read only when this runnable runs, not at
            // post time.
            service.setData(type, new HashMap<String, String>(data));
        }
    }

    @Override
    public void setBtData(final int type, final Map<String, String> data) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                setBtDataInternal(type, data);
            }
        });
    }

    @Override
    public void onStateChanged(final int stage) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyStateChangedInternal(stage);
            }
        });
    }

    /**
     * Forwards the stage value to each Bluetooth service, under the same running and non-empty
     * checks as setLocDataInternal.
     */
    public final void notifyStateChangedInternal(int stage) {
        if (!running) {
            TransferLog.log("[LocTransfer] onStateChangedInternal: service not running");
            return;
        }
        if (btServices.isEmpty()) {
            TransferLog.log("[LocTransfer] onStateChangedInternal: bt service is empty");
            return;
        }
        for (BtService service : btServices) {
            service.onStateChanged(stage);
        }
    }

    /**
     * Mirror of setLocDataInternal in the other direction: Bluetooth data is copied to each
     * location service, and nothing is sent while stopped or with no location service registered.
     */
    public final void setBtDataInternal(int type, Map<String, String> data) {
        if (!running) {
            TransferLog.log("[LocTransfer] setBtDataInternal: service not running");
            return;
        }
        if (locServices.isEmpty()) {
            TransferLog.log("[LocTransfer] setBtDataInternal: loc service is empty");
            return;
        }
        for (LocService service : locServices) {
            service.setData(type, new HashMap<String, String>(data));
        }
    }

    @Override
    public void setLogger(TransferLogger logger) {
        // Runs on the caller's thread, not the handler thread; a null logger is ignored and the
        // previous one stays.
        if (logger != null) {
            TransferLog.logger = logger;
        }
    }

    @Override
    public void start() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                startInternal();
            }
        });
    }

    public final void startInternal() {
        TransferLog.debug("[LocTransfer] startInternal --> isRunning:" + running);
        // Repeated start calls are no-ops, so onStart reaches each Bluetooth service once per
        // change from stopped to running.
        if (running) {
            return;
        }
        running = true;
        for (BtService service : btServices) {
            service.onStart();
        }
    }

    @Override
    public void stop() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopInternal();
            }
        });
    }

    public final void stopInternal() {
        TransferLog.debug("[LocTransfer] stopInternal --> isRunning:" + running);
        // Mirrors startInternal: only a running instance clears the flag and calls onStop on each
        // Bluetooth service; location services get no stop notice.
        if (!running) {
            return;
        }
        running = false;
        for (BtService service : btServices) {
            service.onStop();
        }
    }

}
