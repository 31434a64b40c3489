/*
 * Declares the contract for a push channel: lifecycle calls such as connect, disconnect, start,
 * stop, pause, resume, reset and release, registration of receivers and several listener kinds,
 * state queries, and send methods. Four send methods return a BigInteger produced by the
 * implementation and differ only in payload form: a Wire Message with an int code, raw bytes, a
 * Message with a MsgType, or a BinaryMsg. The interface carries uz.ServiceInterface; the nested
 * CommandCode groups int constants.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.squareup.wire.Message;

import java.math.BigInteger;

@uz.ServiceInterface
public interface PushService {

    void release();

    /**
     * Marked nullable, so callers must handle a missing result; PushManager also returns null when
     * no implementation is present.
     */
    @Nullable
    PushPacket getPushConfig();

    void registerReceiver(BroadcastReceiver receiver);

    /**
     * Listener parameters marked nullable mean implementations must accept a null argument without
     * failing.
     */
    void addConnectionListener(@Nullable IConnectionRspListener listener);

    boolean isConnected();

    void addPushListener(@Nullable AbsPushRcvDataListener listener);

    void removePushListener(@Nullable AbsPushRcvDataListener listener);

    void addListener(@Nullable PushMessageListener<?> listener);

    void addEventListener(@Nullable PushEventListener listener);

    String getPushToken(Context context, String appKey);

    void disconnect();

    void bindAccount(String accountId);

    void connect();

    void removeConnectionListener(@Nullable IConnectionRspListener listener);

    void handleIntent(Intent intent);

    void sendHeartbeat();

    void pause();

    void updateCommandConfig(@Nullable CommandConfig commandConfig);

    void setAutoReconnect(boolean isAutoReconnect);

    /**
     * Unlike the listener methods, the packet must not be null.
     */
    void sendPacket(@NonNull PushPacket pushPacket);

    /**
     * Takes an int code with a Wire Message; see sendBytes, sendTypedMessage and sendBinary for
     * the other payload forms.
     */
    BigInteger sendProtoMessage(int cmdType, Message message);

    void removeEventListener(@Nullable PushEventListener listener);

    BigInteger sendBytes(int msgId, byte[] data);

    void resume();

    BigInteger sendTypedMessage(MsgType typed, Message message);

    boolean isRunning();

    void removeListener(@Nullable PushMessageListener<?> listener);

    void unregisterReceiver(BroadcastReceiver receiver);

    void reset();

    boolean isLoggedIn();

    void reconnectNow();

    void setHeartbeatEnabled(boolean isEnabled);

    void setCommandConfig(@Nullable CommandConfig commandConfig);

    BigInteger sendBinary(int commandId, BinaryMsg message);

    void startPush();

    void stopPush();

    /**
     * Starts the push link for the upload that runs when the process exits; isOffline marks the
     * driver as offline for it.
     */
    void startOfflineUpload(boolean isOffline);

    /**
     * Constants whose names repeat their own values, grouped by range: hundreds, single and double
     * digits, two-thousands and 3300.
     */
    public interface CommandCode {
        int CODE_303 = 303;
        int CODE_301 = 301;

        int CODE_202 = 202;
        int CODE_114 = 114;
        int CODE_111 = 111;
        int CODE_54 = 54;
        int CODE_35 = 35;
        int CODE_22 = 22;

        int CODE_13 = 13;
        int CODE_4 = 4;
        int CODE_3 = 3;
        int CODE_2 = 2;
        int CODE_1 = 1;
        int CODE_0 = 0;

        int CODE_2050 = 2050;
        int CODE_2051 = 2051;

        int CODE_2001 = 2001;

        int CODE_2060 = 2060;

        int CODE_2070 = 2070;
        int CODE_2071 = 2071;
        int CODE_2072 = 2072;
        int CODE_2073 = 2073;
        int CODE_2074 = 2074;
        int CODE_2075 = 2075;
        int CODE_2076 = 2076;
        int CODE_2089 = 2089;
        int CODE_2002 = 2002;
        int CODE_2000 = 2000;
        int CODE_3300 = 3300;
    }



}
