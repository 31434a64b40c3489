/*
 * Declares the calls push handling makes: take a shown message down, show one with a button and
 * link, or pass a raw object on.
 */
package com.didi.sdk.business.api;

/**
 * Turns push payloads into home messages: a message to take down, an action message, or a raw push
 * object (e.g. a pay request).
 */
public interface PushMsgService {

    void disappearMsg(String msgId, int msgType, int msgSubType, String targetMsgId);

    void showActionMsg(String msgId, int msgType, int msgSubType, String title, String text, String source,
                       String btnTxt, String btnUrl, boolean isNative);

    void handlePushMsg(Object object);
}
