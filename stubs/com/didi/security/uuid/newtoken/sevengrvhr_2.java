// Stand-in for the device-id SDK (native, not rebuilt): one random device id per process, given out while the
// registered environment check passes.
package com.didi.security.uuid.newtoken;

import java.util.UUID;

import xv.SecurityChecker;

public class sevengrvhr_2 {
    private static final sevengrvhr_2 INSTANCE = new sevengrvhr_2();

    private final String uuid = UUID.randomUUID().toString();
    private SecurityChecker checker;

    /** The provider. */
    public static sevengrvhr_2 sevenrbfxobrui() {
        return INSTANCE;
    }

    /** The device id, or an empty string when the registered check fails. */
    public synchronized String sevenbjlrh() {
        if (checker != null && !(checker.check() && checker.verify())) {
            return "";
        }
        return uuid;
    }

    /** Registers the environment check. */
    public synchronized void sevenzdswbyxta(SecurityChecker securityChecker) {
        this.checker = securityChecker;
    }
}
