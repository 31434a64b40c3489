// Stand-in for the gateway SDK's delegate registry (not served): keeps the installed host delegate.
package hostdelegate;

public final class HostDelegates {

    private static volatile HostDelegate installed;

    private HostDelegates() {
    }

    public static void install(HostDelegate delegate) {
        installed = delegate;
    }
}
