/*
 * Singleton that, once init has registered its listener with PushManager, sends a GET to the
 * message gate each time the link reports code 0. Each returned item goes to
 * SubscribeCenter.deliver with its topic and payload text, the same call pushed messages reach.
 * Failed requests and error responses are dropped, with no retry until the next connection.
 */
package com.didi.sdk.messagecenter.pull;

import android.content.Context;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.messagecenter.SubscribeCenter;
import com.didi.sdk.push.http.MsgGateRequest;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.push.PushManager;

/**
 * Pulls the messages the push link missed from the message gate (/server/msg/pull, a path chosen
 * here) each time the link comes up, and hands each to the subscribers as if it was pushed.
 */
public final class MessagePuller {
    private static final MessagePuller INSTANCE = new MessagePuller();

    /**
     * Kept in a field so that every init adds the same listener instance.
     */
    private final IConnectionRspListener onConnected = code -> {
        // 0: the link is up
        if (code == 0) {
            startPulling();
        }
    };

    private MessagePuller() {
    }

    public static MessagePuller getInstance() {
        return INSTANCE;
    }

    /** Pulls whenever the push link connects (the link keeps a listener once however often it is added). */
    public void init(Context context) {
        PushManager.getInstance().addConnectionListener(onConnected);
    }

    public void startPulling() {
        // MsgGateRequest's host is used when set; otherwise the HostConfig entry named msggate is
        // used.
        String host = MsgGateRequest.getHost() != null ? MsgGateRequest.getHost() : HostConfig.getInstance().getHost("msggate");
        NetRequestManager.getInstance().request(new NetParam.Builder()
                .setRequestType(NetRequestType.GET)
                .setHost(host)
                .setBaseUrl("/server/msg/pull")
                .build(), new NetRequestCallback<PullResponse>() {
            @Override
            public void onReceiveResponse(String id, PullResponse response) {
                // A nonzero errno or any missing level of the response drops the whole response.
                if (response == null || response.errno != 0 || response.data == null || response.data.messages == null) {
                    return;
                }
                for (PullResponse.Item item : response.data.messages) {
                    // Items are delivered in response order, one deliver call each.
                    SubscribeCenter.getInstance().deliver(item.topic, item.payload);
                }
            }

            // Errors are ignored; the next pull happens on the next successful connection.
            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
    }

    /** The messages held for this device. */
    public static class PullResponse extends BaseNetResponse {
        /**
         * Gson field names follow the response JSON: data.messages is a list of topic and payload
         * strings.
         */
        @SerializedName("data")
        public Data data;

        public static class Data {
            @SerializedName("messages")
            public List<Item> messages;
        }

        public static class Item {
            @SerializedName("topic")
            public String topic;

            @SerializedName("payload")
            public String payload;
        }
    }
}
