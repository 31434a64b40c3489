// Stand-in for the push SDK's service behind app.push.PushService (push server, not rebuilt): keeps the registered listeners, hands them (and the registered PushReceiveListeners of the message's type) the messages a tester delivers, and numbers what is sent.
package com.didi.sdk.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.push.ByteArrayPushResponse;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.push.PushReceiveListener;
import com.squareup.wire.Message;

import java.math.BigInteger;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

import app.push.CommandConfig;
import app.push.PushEventListener;
import app.push.PushMessageListener;
import app.push.PushPacket;
import app.push.PushService;
import spi.ServiceLoader;

public class TPushService implements PushService {
    /** Return code of a link that came up. */
    public static final int CODE_CONNECTED = 0;
    /** Return code of a link that was dropped. */
    public static final int CODE_DISCONNECTED = 100;

    private final Set<AbsPushRcvDataListener> pushListeners = new CopyOnWriteArraySet<>();
    private final Set<PushMessageListener<?>> messageListeners = new CopyOnWriteArraySet<>();
    private final Set<PushEventListener> eventListeners = new CopyOnWriteArraySet<>();
    private final Set<IConnectionRspListener> connectionListeners = new CopyOnWriteArraySet<>();
    private final Set<BroadcastReceiver> receivers = new CopyOnWriteArraySet<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final AtomicLong nextMessageId = new AtomicLong(1);

    private volatile boolean connected;
    private volatile boolean running;
    private volatile boolean offline;
    private volatile boolean autoReconnect = true;
    private volatile boolean heartbeatEnabled = true;
    private volatile String account;

    /**
     * The push server sends a message: every push listener gets the raw bytes, and each message
     * listener gets them as its message.
     */
    @SuppressWarnings("unchecked")
    public void deliver(int msgType, byte[] data) {
        if (!connected) {
            return;
        }
        for (AbsPushRcvDataListener listener : pushListeners) {
            listener.onReceive(msgType, data);
        }
        for (PushMessageListener<?> listener : messageListeners) {
            ((PushMessageListener<byte[]>) listener).onMessage(data);
        }
        long key = PushKey.Creator.createPushMsgKey(msgType).generateKey();
        for (PushReceiveListener<?> listener : ServiceLoader.load(PushReceiveListener.class)) {
            if (listener instanceof PushKey && ((PushKey) listener).generateKey() == key) {
                ((PushReceiveListener<ByteArrayPushResponse>) listener).onReceive(new ByteArrayPushResponse(msgType, data));
            }
        }
    }

    /** Whether the link was started in offline mode (by the offline upload at process exit). */
    public boolean isOffline() {
        return offline;
    }

    @Override
    public void release() {
        disconnect();
        pushListeners.clear();
        messageListeners.clear();
        eventListeners.clear();
        connectionListeners.clear();
        receivers.clear();
    }

    /** The push server sent no settings. */
    @Override
    public PushPacket getPushConfig() {
        return null;
    }

    @Override
    public void registerReceiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            receivers.add(receiver);
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    @Override
    public void addConnectionListener(IConnectionRspListener listener) {
        if (listener != null) {
            connectionListeners.add(listener);
        }
    }

    @Override
    public void removeConnectionListener(IConnectionRspListener listener) {
        connectionListeners.remove(listener);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void addPushListener(AbsPushRcvDataListener listener) {
        if (listener != null) {
            pushListeners.add(listener);
        }
    }

    @Override
    public void removePushListener(AbsPushRcvDataListener listener) {
        pushListeners.remove(listener);
    }

    @Override
    public void addListener(PushMessageListener<?> listener) {
        if (listener != null) {
            messageListeners.add(listener);
        }
    }

    @Override
    public void removeListener(PushMessageListener<?> listener) {
        messageListeners.remove(listener);
    }

    @Override
    public void addEventListener(PushEventListener listener) {
        if (listener != null) {
            eventListeners.add(listener);
        }
    }

    @Override
    public void removeEventListener(PushEventListener listener) {
        eventListeners.remove(listener);
    }

    /** One token per app key, issued only to a bound account. */
    @Override
    public String getPushToken(Context context, String appKey) {
        if (account == null || appKey == null) {
            return null;
        }
        return tokens.computeIfAbsent(appKey, key -> UUID.randomUUID().toString());
    }

    @Override
    public void bindAccount(String accountId) {
        if (accountId == null || !accountId.equals(account)) {
            tokens.clear();
        }
        account = accountId;
    }

    @Override
    public boolean isLoggedIn() {
        return account != null;
    }

    @Override
    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        notifyConnection(CODE_CONNECTED);
    }

    @Override
    public void disconnect() {
        if (!connected) {
            return;
        }
        connected = false;
        notifyConnection(CODE_DISCONNECTED);
    }

    @Override
    public void reconnectNow() {
        disconnect();
        connect();
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    /** A heartbeat on a dropped link brings it back when reconnecting is on. */
    @Override
    public void sendHeartbeat() {
        if (heartbeatEnabled && running && autoReconnect && !connected) {
            connect();
        }
    }

    @Override
    public void setHeartbeatEnabled(boolean isEnabled) {
        heartbeatEnabled = isEnabled;
    }

    @Override
    public void setAutoReconnect(boolean isAutoReconnect) {
        autoReconnect = isAutoReconnect;
    }

    @Override
    public void pause() {
        disconnect();
    }

    @Override
    public void resume() {
        if (running) {
            connect();
        }
    }

    @Override
    public void reset() {
        disconnect();
        running = false;
        offline = false;
        bindAccount(null);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void startPush() {
        running = true;
        offline = false;
        connect();
    }

    @Override
    public void startOfflineUpload(boolean isOffline) {
        running = true;
        offline = isOffline;
        connect();
    }

    @Override
    public void stopPush() {
        running = false;
        disconnect();
    }

    /** The stand-in runs no commands, so it keeps no command settings. */
    @Override
    public void updateCommandConfig(CommandConfig config) {
    }

    @Override
    public void setCommandConfig(CommandConfig config) {
    }

    /** A packet is sent like any message; nothing goes out while the link is down. */
    @Override
    public void sendPacket(PushPacket pushPacket) {
        send();
    }

    @Override
    public BigInteger sendProtoMessage(int cmdType, Message message) {
        return send();
    }

    @Override
    public BigInteger sendBytes(int msgId, byte[] data) {
        return send();
    }

    @Override
    public BigInteger sendTypedMessage(MsgType typed, Message message) {
        return send();
    }

    @Override
    public BigInteger sendBinary(int commandId, BinaryMsg message) {
        return send();
    }

    /** The id of the sent message, or null when the link is down. */
    private BigInteger send() {
        return connected ? BigInteger.valueOf(nextMessageId.getAndIncrement()) : null;
    }

    private void notifyConnection(int code) {
        for (IConnectionRspListener listener : connectionListeners) {
            listener.onConnectionRsp(code);
        }
        for (PushEventListener listener : eventListeners) {
            listener.onEvent(code);
        }
    }
}
