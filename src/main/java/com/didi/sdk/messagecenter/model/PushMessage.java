package com.didi.sdk.messagecenter.model;

/**
 * A message pushed to the message center's subscribers. Each kind extends it; its fields are read
 * from the push's JSON payload, and it says how it is pushed with reader.MessageInfo.
 */
public abstract class PushMessage {
}
