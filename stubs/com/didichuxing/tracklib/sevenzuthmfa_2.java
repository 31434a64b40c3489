// Stand-in for the security track SDK's core (not served): holds the tracker context the host binds; the chain
// sevenghhjmhuqj().sevenvcclib().sevengcrszp() reads the bound driver's id (null while nothing is bound).
package com.didichuxing.tracklib;

public final class sevenzuthmfa_2 {
    private static final sevenzuthmfa_2 INSTANCE = new sevenzuthmfa_2();

    private volatile Session session;

    public static sevenzuthmfa_2 sevengcrszp() {
        return INSTANCE;
    }

    /** Binds the host's tracker context; null unbinds. */
    public void bind(ITrackerContext context) {
        session = context == null ? null : new Session(context);
    }

    public Session sevenghhjmhuqj() {
        return session;
    }

    /** The bound tracker context. */
    public static final class Session {
        private final Driver driver;

        Session(ITrackerContext context) {
            driver = new Driver(context);
        }

        public Driver sevenvcclib() {
            return driver;
        }
    }

    /** The driver of the bound context. */
    public static final class Driver {
        private final ITrackerContext context;

        Driver(ITrackerContext context) {
            this.context = context;
        }

        public String sevengcrszp() {
            return context.getDriverId();
        }
    }
}
