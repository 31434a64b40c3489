// Stand-in for the track SDK's call-state watcher (not served): follows the phone's call state through
// TelephonyManager and tells the registered listeners.
package call;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CallStateMonitor {
    private static final CallStateMonitor INSTANCE = new CallStateMonitor();

    private final Map<CallStateListener, PhoneStateListener> listeners = new ConcurrentHashMap<>();
    private TelephonyManager telephonyManager;

    public static CallStateMonitor getInstance() {
        return INSTANCE;
    }

    public void register(Context context, final CallStateListener listener) {
        if (listeners.containsKey(listener)) {
            return;
        }
        PhoneStateListener phoneListener = new PhoneStateListener() {
            private boolean offHook;

            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    listener.onRinging(phoneNumber);
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    offHook = true;
                    listener.onCallStarted(phoneNumber);
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    listener.onCallEnded(offHook);
                    offHook = false;
                }
            }
        };
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            listeners.put(listener, phoneListener);
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void unregister(CallStateListener listener) {
        PhoneStateListener phoneListener = listeners.remove(listener);
        if (phoneListener != null && telephonyManager != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    public boolean isInCall(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }
}
