// Stand-in for the finance cashier SDK (billing, not served): the callbacks that web pages of the cashier report to.
package com.fin.pay.pay;

import java.util.ArrayList;
import java.util.List;

public final class FinPayPageSDK {
    private static final PushPacket EMPTY = new PushPacket() {
    };
    private static final List<PushPacket> CALLBACKS = new ArrayList<>();

    private FinPayPageSDK() {
    }

    public static synchronized void addCallBack(PushPacket callBack) {
        CALLBACKS.add(callBack);
    }

    public static synchronized void addEmptyCallBack() {
        CALLBACKS.add(EMPTY);
    }

    /** A callback of a cashier web page. */
    public interface PushPacket {
    }
}
