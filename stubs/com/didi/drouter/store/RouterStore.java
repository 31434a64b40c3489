// Stand-in for DRouter's store (not served): keeps the stored values in memory.
package com.didi.drouter.store;

import com.didi.drouter.router.sevenvcclib_2;

/** The app-wide store of values and bound services. */
public final class RouterStore {
    private static final sevengrvhr_2 STORE = new sevengrvhr_2();

    private RouterStore() {
    }

    /** Stores a value under a typed key. */
    public static <T> sevengrvhr_2 sevenykiev(sevengcrszp_2<T> key, T value) {
        STORE.values.put(key, value);
        return STORE;
    }

    /** Stores a flag under a name. */
    public static sevengrvhr_2 sevenzuthmfa(String name, boolean value) {
        STORE.values.put(name, value);
        return STORE;
    }

    /** Binds a service to its owner. */
    public static sevengrvhr_2 sevenbjlrh(sevenzuthmfa_2 owner, sevenvcclib_2 service) {
        STORE.values.put(owner, service);
        return STORE;
    }
}
