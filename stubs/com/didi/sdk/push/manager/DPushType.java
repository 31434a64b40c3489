// Stand-in for the push SDK's channel names (not served): the push links a message can come over.
package com.didi.sdk.push.manager;

public enum DPushType {
    TENCENT_PUSH("tpush"),
    DIDI_PUSH("dpush");

    private final String name;

    DPushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
