/*
 * A status view is attached to one presenter and is then given that presenter's status ints
 * through setStatus.
 */
package com.didi.map.sdk.assistant.orange;

/**
 * A view that shows the assistant's status; it follows the presenter it is attached to.
 */
public interface PushPacket {

    void attach(OrangePresenter presenter);

    void setStatus(int status);
}
