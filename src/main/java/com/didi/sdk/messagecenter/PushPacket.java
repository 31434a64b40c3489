/*
 * Singleton between the message center and PushManager: send and sendRequest pass a wire Message
 * to sendProtoMessage, and dispatch turns an incoming PushMsg into a SubscribeCenter delivery.
 */
package com.didi.sdk.messagecenter;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.squareup.wire.Message;

import java.math.BigInteger;

import app.push.PushManager;

/**
 * The message center's packets on the push link: sends them, and takes a received push envelope
 * (PushMsg) to the subscribers of its kind (its type is the topic, its payload JSON text).
 */
public final class PushPacket {
    private static final PushPacket INSTANCE = new PushPacket();

    private PushPacket() {
    }

    public static PushPacket getInstance() {
        return INSTANCE;
    }

    public void send(int messageType, Message packet) {
        PushManager.getInstance().sendProtoMessage(messageType, packet);
    }

    /** The callback hears code 0 with the id of the sent message, or -1 when the link is down. */
    public void sendRequest(int messageType, Message packet, ResponseCallback callback) {
        // A null id is read as not sent. The callback runs at once on this thread with code -1, or
        // with code 0 and the id's big-endian two's-complement bytes.
        BigInteger id = PushManager.getInstance().sendProtoMessage(messageType, packet);
        if (callback != null) {
            callback.onResponse(id == null
                    ? new ResponseCallback.Response(messageType, -1, null)
                    : new ResponseCallback.Response(messageType, 0, id.toByteArray()));
        }
    }

    /** A packet without a type goes as an app push message. */
    public void requestWithCallback(Message packet, ResponseCallback callback) {
        sendRequest(MsgType.kMsgTypeAppPushMessageReq.getValue(), packet, callback);
    }

    public void dispatch(Message packet) {
        if (packet instanceof PushMsg) {
            PushMsg msg = (PushMsg) packet;
            // Other message classes, and a PushMsg lacking a type or payload, are dropped. Type 7
            // becomes topic "7", and the payload bytes are read as UTF-8.
            if (msg.type != null && msg.payload != null) {
                SubscribeCenter.getInstance().deliver(String.valueOf(msg.type), msg.payload.utf8());
            }
        }
    }
}
