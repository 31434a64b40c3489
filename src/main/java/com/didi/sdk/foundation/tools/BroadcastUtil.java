/*
 * Wraps LocalBroadcastManager on the application context to send and register in-process
 * broadcasts. A static map tracks each receiver's actions, guarded by the class lock in the
 * register and unregister methods. This lets one action be removed by unregistering the receiver
 * and registering it again with a filter of the remaining actions.
 */
package com.didi.sdk.foundation.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appcore.AppContextUtils;

/**
 * In-app broadcasts through the local broadcast manager. Registrations are remembered by action,
 * so a receiver can be taken off a single action and keep the others.
 */
public final class BroadcastUtil {

    /** Fills the extras of an intent about to be sent. */
    public interface IntentExtras {
        void fill(Intent intent);
    }

    /**
     * Holds each receiver until it is unregistered, and lists each of its actions once.
     */
    private static final Map<BroadcastReceiver, List<String>> ACTIONS = new HashMap<>();

    private BroadcastUtil() {
    }

    private static Context context() {
        return AppContextUtils.getApplication();
    }

    private static LocalBroadcastManager manager() {
        return LocalBroadcastManager.getInstance(context());
    }

    public static void sendBroadcast(Intent intent) {
        if (intent != null) {
            manager().sendBroadcast(intent);
        }
    }

    public static void sendBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    public static void sendBroadcast(String action, IntentExtras extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            // Extras are filled before sending so receivers see them; a null filler sends the bare
            // action.
            extras.fill(intent);
        }
        sendBroadcast(intent);
    }

    public static void sendBroadcastWithExtras(String action, IntentExtras extras) {
        sendBroadcast(action, extras);
    }

    /** Delivers the action straight to the given receiver only, on the calling thread. */
    public static void sendBroadcast(BroadcastReceiver receiver, String action) {
        if (receiver != null) {
            // Bypasses the manager: the receiver gets a fresh intent even if it is not registered
            // for the action, and any exception it throws reaches the caller.
            receiver.onReceive(context(), new Intent(action));
        }
    }

    public static synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver == null || filter == null) {
            return;
        }
        List<String> actions = ACTIONS.get(receiver);
        if (actions == null) {
            actions = new ArrayList<>();
            ACTIONS.put(receiver, actions);
        }
        for (int i = 0; i < filter.countActions(); i++) {
            if (!actions.contains(filter.getAction(i))) {
                actions.add(filter.getAction(i));
            }
        }
        manager().registerReceiver(receiver, filter);
    }

    public static synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        // Drops every action of the receiver, both from the map and from the manager.
        ACTIONS.remove(receiver);
        manager().unregisterReceiver(receiver);
    }

    /** Takes the receiver off one action; it stays registered for its other actions. */
    public static synchronized void unregisterReceiver(BroadcastReceiver receiver, String action) {
        List<String> actions = receiver == null ? null : ACTIONS.get(receiver);
        if (actions == null) {
            return;
        }
        actions.remove(action);
        // The manager cannot drop a single action, so the receiver is unregistered completely. For
        // example, one registered for A and B and taken off A is registered again for B alone.
        manager().unregisterReceiver(receiver);
        if (actions.isEmpty()) {
            ACTIONS.remove(receiver);
            return;
        }
        IntentFilter rest = new IntentFilter();
        for (String a : actions) {
            rest.addAction(a);
        }
        manager().registerReceiver(receiver, rest);
    }
}
