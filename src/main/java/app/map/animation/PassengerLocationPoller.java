/*
 * Polls passenger locations on a background HandlerThread and delivers them on the main thread.
 * start creates the thread and posts pollRunnable, which takes the passenger list from the
 * provider (or mock data), asks the PassengerLocationClient for their locations, and reposts
 * itself every intervalTime seconds. Successful results travel to mainHandler as
 * MSG_LOCATION_RESULT messages, where they become the cached list and are handed to the listener.
 * The volatile stopped flag, set by stop and destroy, makes a pending run or a late callback
 * return without posting anything.
 */
package app.map.animation;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.didichuxing.map.maprouter.sdk.base.RouteEnvInfo;

import java.util.List;

import location.PassengerLocationClient;
import location.PassengerLocationClientImpl;
import mock.MockPassengerData;
import navi.util.Logger2;

public final class PassengerLocationPoller implements IPassengerLocationPoller {
    public static final String TAG = "PsgLocPoller";

    public static final int MSG_LOCATION_RESULT = 900;

    /**
     * Volatile because the caller's thread writes it while the poll thread and the location
     * callback read it.
     */
    public volatile boolean stopped = false;
    /**
     * Written only inside mainHandler, so it holds the last list that reached the listener, or
     * null before the first result and after destroy.
     */
    public List<RouteEnvInfo> cachedPassengerList;
    public int intervalTime;

    public PassengerListener listener;
    public PassengerInfoProvider passengerInfoProvider;
    public PassengerLocationClient passengerLocationClient;

    public HandlerThread pollThread;
    public Handler pollHandler;
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // super runs first so posted Runnables still execute; only result messages update the
            // cache and reach the listener, on the main looper.
            if (msg != null && msg.what == MSG_LOCATION_RESULT) {
                Logger2.log(TAG, " handler message callback");
                cachedPassengerList = (List<RouteEnvInfo>) msg.obj;
                if (listener != null) {
                    listener.onResult(cachedPassengerList);
                }
            }
        }
    };

    public PassengerLocationPoller(Context context) {
        passengerLocationClient = new PassengerLocationClientImpl(context);
    }

    @Override
    public void destroy() {
        stop();
        listener = null;
        cachedPassengerList = null;
        passengerInfoProvider = null;
        if (mainHandler != null) {
            mainHandler.removeMessages(MSG_LOCATION_RESULT);
            // Nulling the handler makes any callback that arrives after destroy take the logging
            // branch instead of sending a message.
            mainHandler = null;
        }
    }

    @Override
    public void pause() {
        Logger2.log(TAG, " PsgLocRunnable  pause ");
        // Only the pending repeat is removed; the thread stays alive, so resume can restart
        // polling at once without going through start.
        if (pollHandler != null) {
            pollHandler.removeCallbacks(pollRunnable);
        }
    }

    @Override
    public void resume() {
        Logger2.log(TAG, " PsgLocRunnable  resume ");
        if (pollHandler != null) {
            // Any pending repeat is removed first, so posting never leaves two chains running,
            // each posting itself again.
            pollHandler.removeCallbacks(pollRunnable);
            pollHandler.post(pollRunnable);
        }
    }


    @Override
    public void setListener(PassengerListener listener) {
        this.listener = listener;
    }

    @Override
    public List<RouteEnvInfo> getCachedPassengerList() {
        return cachedPassengerList;
    }

    @Override
    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    @Override
    public void setPassengerInfoProvider(PassengerInfoProvider passengerInfoProvider) {
        this.passengerInfoProvider = passengerInfoProvider;
    }

    @Override
    public void start() {
        // A non-null thread means polling is already set up, so repeated start calls do nothing;
        // after stop the thread is null and start builds a fresh one and clears stopped.
        if (pollThread == null) {
            Logger2.log(TAG, " call PsgLocRunnable start when mHandlerThread is null, do start");
            stopped = false;
            pollThread = new HandlerThread("psg-location-runnable");
            pollThread.start();
            pollHandler = new Handler(pollThread.getLooper());
            pollHandler.post(pollRunnable);
        } else {
            Logger2.log(TAG, " call PsgLocRunnable start when mHandlerThread is running, do nothing");
        }
    }

    @Override
    public void stop() {
        Logger2.log(TAG, " PsgLocRunnable  stop ");
        // The flag is raised before the thread is torn down so that a run or callback already in
        // flight sees it and returns.
        stopped = true;
        if (pollThread != null) {
            pollThread.quit();
            pollThread = null;
        }
        if (pollHandler != null) {
            pollHandler.removeCallbacks(pollRunnable);
            pollHandler = null;
        }
    }

    public final Runnable pollRunnable = new Runnable() {

        public final void logStart(List<RouteEnvInfo> userInfoList) {
            if (userInfoList == null) {
                Logger2.log(TAG, "PsgLocRunnable loop start, userInfoList is null");
            } else {
                String userInfoListString = "PsgLocRunnable loop start";
                for (RouteEnvInfo info : userInfoList) {
                    userInfoListString += ", info is " + info;
                }
                Logger2.log(TAG, userInfoListString + ", intervalTime:" + intervalTime);
            }
        }

        @Override
        public void run() {
            // A run queued before stop returns here without requesting locations or reposting
            // itself.
            if (stopped) {
                return;
            }
            List<RouteEnvInfo> passengerList = null;
            if (passengerLocationClient != null) {
                if (passengerInfoProvider != null) {
                    passengerList = passengerInfoProvider.getPassengerInfoList();
                }
                // when mock data is enabled it replaces the provider's list
                if (MockPassengerData.enabled) {
                    passengerList = MockPassengerData.getInstance().getPassengerInfoList();
                }
                logStart(passengerList);

                // The result comes back through this callback, and it reaches the listener only
                // via a message to mainHandler, which keeps listener calls on the main thread.
                passengerLocationClient.requestLocations(passengerList, new PassengerLocationClient.Callback() {
                    @Override
                    public void onSuccess(List<RouteEnvInfo> userInfoList) {
                        if (stopped) {
                            Logger2.log(TAG, " getPsgLoc success, but is stop 1, return");
                            return;
                        }
                        if (mainHandler != null && userInfoList != null) {
                            Message msg = mainHandler.obtainMessage();
                            msg.what = MSG_LOCATION_RESULT;
                            msg.obj = userInfoList;
                            // Checked again just before sending, which narrows the window in which
                            // a stop made after the first check still lets a result through.
                            if (stopped) {
                                Logger2.log(TAG, " getPsgLoc success, but is stop 2, return");
                                return;
                            }
                            try {
                                mainHandler.sendMessage(msg);
                                Logger2.log(TAG, " getPsgLoc success, post msg ok");
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Logger2.log(TAG, " getPsgLoc success, post msg fail, e:" + e.toString());
                            }
                        } else {
                            String logStr = " getPsgLoc success, but mainHandler is null:" + (mainHandler == null);
                            logStr += ", userInfoList is null:" + (userInfoList == null);
                            Logger2.log(TAG, logStr);
                        }
                    }
                });
            }

            // The repeat is scheduled right after the request is issued, without waiting for the
            // callback, so cycles follow a fixed period whatever the request takes; after stop the
            // handler is null and the chain ends.
            if (pollHandler != null) {
                try {
                    // intervalTime is in seconds, so a value of 5 posts the next run after 5000
                    // ms; left at 0 the next run is posted with no delay.
                    pollHandler.postDelayed(this, intervalTime * 1000);
                } catch (Exception e) {
                }
            }
        }
    };
}
