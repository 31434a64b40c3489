/*
 * Static entry point of the message center: it initializes the push stack, opens the connection,
 * registers subscribers and sends packets, each by delegating to a singleton (DPushManager,
 * MessagePuller, SubscribeCenter, PushPacket). init must run first, since it stores the
 * application context that getContext returns and prepares SystemUtil, push config and the puller
 * that connect later starts. Subscription calls return a builder from SubscribeCenter, on which
 * the caller picks event types and then registers a callback; unsubscribe releases everything held
 * for that subscriber.
 */
package com.didi.sdk.messagecenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.messagecenter.pull.MessagePuller;
import com.didi.sdk.push.http.MsgGateRequest;
import com.didi.sdk.push.manager.DPushManager;
import com.didi.sdk.util.SystemUtil;
import com.squareup.wire.Message;

import config.ConfigLoader;
import connection.ConnectionStateListener;
import network.NetworkMonitor;
import subscribe.Subscriptions;

public class MessageCenter {

    /**
     * Set only by init; until then it is null, so getContext and anything reading it get null.
     */
    public static Context appContext;
    /**
     * Static guard for enableConnectionListener so the connection state listener is added at most
     * once per process.
     */
    public static boolean connectionListenerAdded;

    /**
     * 配置推送网关host
     *
     * @param host
     */
    public static void setHost(String host) {
        MsgGateRequest.setHost(host);
    }

    /**
     * Connects the push account, then starts pulling; the puller must already have been set up by
     * init.
     */
    public static void connect(Context context) {
        DPushManager.getInstance().connectAccount(context);
        MessagePuller.getInstance().startPulling();
    }

    public static void startPush2() {
        DPushManager.getInstance().startPush();
    }

    public static void stopPush2() {
        DPushManager.getInstance().stopPush();
    }

    public static boolean isConnected2() {
        return DPushManager.getInstance().isConnected();
    }

    /**
     * @deprecated use subscribe(obj) instead
     */
    @Deprecated
    public static Subscriptions.Builder subscribeLegacy(Object subscriber) {
        final SubscribeCenter center = SubscribeCenter.getInstance();
        return center.subscribe(subscriber);
    }


    public static Subscriptions.Builder subscribe(Object subscriber) {
        final SubscribeCenter center = SubscribeCenter.getInstance();
        return center.subscribe(subscriber);
    }

    /**
     * use subscribeToOwner(lifecycleOwner) instead.
     */
    @Deprecated
    public static Subscriptions.Builder subscribeToOwnerLegacy(LifecycleOwner lifecycleOwner) {
        final SubscribeCenter center = SubscribeCenter.getInstance();
        return center.forOwner(lifecycleOwner);
    }

    public static Subscriptions.Builder subscribeToOwner(LifecycleOwner lifecycleOwner) {
        final SubscribeCenter center = SubscribeCenter.getInstance();
        return center.forOwner(lifecycleOwner);
    }

    /**
     * Registers the subscriber for a single event type directly, without building it up through a
     * builder.
     */
    public static void subscribeEventType(Object subscriber, Class<? extends PushMessage> cls) {
        final SubscribeCenter center = SubscribeCenter.getInstance();
        center.subscribeEventType(subscriber, cls);
    }

    /**
     * 取消订阅。<br>
     */
    public static void unsubscribe(Object subscriber) {
        final SubscribeCenter center = SubscribeCenter.getInstance();
        center.release(subscriber);
    }

    /**
     * 初始化推送
     *
     * @param context ApplicationContext
     */
    public static void init(Context context) {
        // Keeps the application context rather than the passed one, so a short-lived context such
        // as an Activity is not held by this static field.
        appContext = context.getApplicationContext();
        SystemUtil.init(context);
        DPushManager.getInstance().initPushConfig(context);
        DPushManager.getInstance().initPush(context);

        //加载推送配置
        ConfigLoader.getInstance().load();
        //连接requestpull初始化
        MessagePuller.getInstance().init(context);
    }

    /**
     * Adds the connection state listener to the network monitor once; passing false does nothing.
     */
    public static void enableConnectionListener(boolean enable) {
        if (enable) {
            if (!connectionListenerAdded) {
                connectionListenerAdded = true;
                NetworkMonitor.getInstance().addListener(new ConnectionStateListener());
            }
        }
    }

    /**
     * 获取当前上下文环境
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * 用于发送网络请求
     */
    public static void sendMessage(int messageType, Message packet) {
        PushPacket.getInstance().send(messageType, packet);
    }

    /**
     * Like sendMessage, but the callback is handed to PushPacket so a response can be delivered.
     */
    public static void sendRequest(int messageType, Message protoMessage, ResponseCallback callback) {
        PushPacket.getInstance().sendRequest(messageType, protoMessage, callback);
    }

    public static void dispatchMessage(Message packet) {
        PushPacket.getInstance().dispatch(packet);
    }

    /**
     * Unlike sendRequest, no message type is passed; PushPacket works from the packet alone.
     */
    public static void requestWithCallback(Message packet, ResponseCallback callback) {
        PushPacket.getInstance().requestWithCallback(packet, callback);
    }
}
