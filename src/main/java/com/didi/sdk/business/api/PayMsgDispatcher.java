/*
 * Looks up PushMsgService through the service loader on every dispatch and passes the message
 * through unchanged.
 */
package com.didi.sdk.business.api;

/**
 * Hands pay pushes to the registered {@link PushMsgService}, which turns them into home messages;
 * without one the push is dropped.
 */
public class PayMsgDispatcher {
    private static final PayMsgDispatcher INSTANCE = new PayMsgDispatcher();

    public static PayMsgDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Object msg) {
        PushMsgService service = serviceloader.ServiceLoader.load(PushMsgService.class).get();
        // With no registered service the message is discarded silently; nothing is logged or
        // queued.
        if (service != null) {
            service.handlePushMsg(msg);
        }
    }
}
