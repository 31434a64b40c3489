/*
 * Forwards every PushService call to one implementation looked up while the instance is built, via
 * ServiceProvider.load(PushService.class).get(), and hands out a shared instance through
 * getInstance. Each method copies the delegate field into a local and calls through only when it
 * is non-null. Without an implementation, void calls do nothing, object-returning calls give null
 * and boolean queries give false. No other state is kept, so connection, listener and send
 * behaviour, and any call order, come from the implementation alone.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * Implements PushService itself, so callers can hold either this wrapper or an implementation
 * behind the same type.
 */
public final class PushManager implements PushService {
    // Implementation looked up at runtime; every call is skipped when none is found.
    public final PushService delegate = (PushService) tz.ServiceProvider.load(PushService.class).get();

    /**
     * The JVM initializes this nested class, and so builds the instance, the first time instance
     * is read, which getInstance does; class initialization is thread-safe, so only one shared
     * instance is created.
     */
    public static final class SingletonHolder {
        public static final PushManager instance = new PushManager();
    }

    /**
     * The constructor is public, so extra instances can be made besides the shared one; each runs
     * its own lookup in the delegate field initializer.
     */
    public PushManager() {
    }

    public static final PushManager getInstance() {
        // Always returns the same object, whose delegate was fixed when it was built, so a missing
        // implementation stays missing for the life of the process.
        return SingletonHolder.instance;
    }

    @Override
    public final void release() {
        // The delegate is final, so the local copy holds the same value the field does; the null
        // check is what makes the call a no-op when nothing was loaded.
        PushService service = this.delegate;
        if (service != null) {
            service.release();
        }

    }

    @Override
    public final PushPacket getPushConfig() {
        PushService service = this.delegate;
        // Null here means either no implementation or an implementation that itself returned null;
        // callers can't tell the two apart and must handle both.
        return service != null ? service.getPushConfig() : null;
    }

    @Override
    public final void registerReceiver(BroadcastReceiver receiver) {
        PushService service = this.delegate;
        if (service != null) {
            service.registerReceiver(receiver);
        }

    }

    @Override
    public final void addConnectionListener(IConnectionRspListener listener) {
        PushService service = this.delegate;
        if (service != null) {
            service.addConnectionListener(listener);
        }

    }

    @Override
    public final boolean isConnected() {
        PushService service = this.delegate;
        // Short-circuits to false without an implementation, so false can mean not connected or
        // nothing loaded.
        return service != null && service.isConnected();
    }

    @Override
    public final void addPushListener(AbsPushRcvDataListener listener) {
        PushService service = this.delegate;
        if (service != null) {
            service.addPushListener(listener);
        }

    }

    @Override
    public final void removePushListener(AbsPushRcvDataListener listener) {
        PushService service = this.delegate;
        if (service != null) {
            service.removePushListener(listener);
        }

    }

    /**
     * The wildcard lets listeners for any message type be passed; the listener reaches the
     * implementation unchanged.
     */
    @Override
    public final void addListener(PushMessageListener<?> listener) {
        PushService service = this.delegate;
        if (service != null) {
            service.addListener(listener);
        }

    }

    @Override
    public final void addEventListener(PushEventListener listener) {
        PushService service = this.delegate;
        if (service != null) {
            service.addEventListener(listener);
        }

    }

    @Override
    public final String getPushToken(Context context, String appKey) {
        PushService service = this.delegate;
        // Returns null when no implementation exists even though the interface doesn't mark this
        // method nullable, so callers should still check the token.
        return service != null ? service.getPushToken(context, appKey) : null;
    }

    @Override
    public final void disconnect() {
        PushService service = this.delegate;
        if (service != null) {
            service.disconnect();
        }

    }

    @Override
    public final void bindAccount(String account) {
        // The account string is forwarded as given; no check for null or empty is made here.
        PushService service = this.delegate;
        if (service != null) {
            service.bindAccount(account);
        }

    }

    @Override
    public final void connect() {
        PushService service = this.delegate;
        if (service != null) {
            service.connect();
        }

    }

    @Override
    public final void removeConnectionListener(IConnectionRspListener listener) {
        PushService service = this.delegate;
        if (service != null) {
            service.removeConnectionListener(listener);
        }

    }

    /**
     * The intent is forwarded as received; with no implementation it is dropped without notice.
     */
    @Override
    public final void handleIntent(Intent intent) {
        PushService service = this.delegate;
        if (service != null) {
            service.handleIntent(intent);
        }

    }

    @Override
    public final void sendHeartbeat() {
        PushService service = this.delegate;
        if (service != null) {
            service.sendHeartbeat();
        }

    }

    @Override
    public final void pause() {
        PushService service = this.delegate;
        if (service != null) {
            service.pause();
        }

    }

    @Override
    public final void updateCommandConfig(CommandConfig commandConfig) {
        PushService service = this.delegate;
        if (service != null) {
            service.updateCommandConfig(commandConfig);
        }

    }

    @Override
    public final void setAutoReconnect(boolean isAutoReconnect) {
        PushService service = this.delegate;
        if (service != null) {
            service.setAutoReconnect(isAutoReconnect);
        }

    }

    @Override
    public final void sendPacket(PushPacket pushPacket) {
        PushService service = this.delegate;
        if (service != null) {
            service.sendPacket(pushPacket);
        }

    }

    @Override
    public final BigInteger sendProtoMessage(int commandCode, Message message) {
        PushService service = this.delegate;
        // Passes through whatever BigInteger the implementation returns, and gives null with none,
        // so callers using the result must null-check it.
        return service != null ? service.sendProtoMessage(commandCode, message) : null;
    }

    @Override
    public final void removeEventListener(PushEventListener listener) {
        PushService service = this.delegate;
        if (service != null) {
            service.removeEventListener(listener);
        }

    }

    @Override
    public final BigInteger sendBytes(int commandCode, byte[] data) {
        PushService service = this.delegate;
        // Same pass-through as sendProtoMessage: the byte array goes to the implementation
        // untouched and null comes back without one.
        return service != null ? service.sendBytes(commandCode, data) : null;
    }

    @Override
    public final void resume() {
        PushService service = this.delegate;
        if (service != null) {
            service.resume();
        }

    }

    @Override
    public final BigInteger sendTypedMessage(MsgType typed, Message message) {
        PushService service = this.delegate;
        // Same null fallback as the other send methods; the MsgType replaces the int command code
        // used by sendProtoMessage.
        return service != null ? service.sendTypedMessage(typed, message) : null;
    }

    @Override
    public final boolean isRunning() {
        PushService service = this.delegate;
        // False without an implementation, like isConnected and isLoggedIn.
        return service != null && service.isRunning();
    }

    @Override
    public final void removeListener(PushMessageListener<?> listener) {
        PushService service = this.delegate;
        if (service != null) {
            service.removeListener(listener);
        }

    }

    @Override
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        PushService service = this.delegate;
        if (service != null) {
            service.unregisterReceiver(receiver);
        }

    }

    @Override
    public final void reset() {
        PushService service = this.delegate;
        if (service != null) {
            service.reset();
        }

    }

    @Override
    public final boolean isLoggedIn() {
        PushService service = this.delegate;
        // Same false fallback as isConnected, so false does not prove a logged-out state on its
        // own.
        return service != null && service.isLoggedIn();
    }

    @Override
    public final void reconnectNow() {
        PushService service = this.delegate;
        if (service != null) {
            service.reconnectNow();
        }

    }

    @Override
    public final void setHeartbeatEnabled(boolean isEnabled) {
        PushService service = this.delegate;
        if (service != null) {
            service.setHeartbeatEnabled(isEnabled);
        }

    }

    @Override
    public final void setCommandConfig(CommandConfig commandConfig) {
        PushService service = this.delegate;
        if (service != null) {
            service.setCommandConfig(commandConfig);
        }

    }

    @Override
    public final BigInteger sendBinary(int commandCode, BinaryMsg message) {
        PushService service = this.delegate;
        // Last of the send variants; returns null when no implementation was found.
        return service != null ? service.sendBinary(commandCode, message) : null;
    }

    @Override
    public final void startPush() {
        PushService service = this.delegate;
        if (service != null) {
            service.startPush();
        }

    }

    @Override
    public final void stopPush() {
        PushService service = this.delegate;
        if (service != null) {
            service.stopPush();
        }

    }

    @Override
    public final void startOfflineUpload(boolean isOffline) {
        PushService service = this.delegate;
        if (service != null) {
            // The flag reaches the implementation unchanged; without one no start happens.
            service.startOfflineUpload(isOffline);
        }

    }

}
