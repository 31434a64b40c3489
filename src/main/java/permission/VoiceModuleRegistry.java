/*
 * One eagerly created instance holds the delegate. getPermissionDelegate returns null until
 * setPermissionDelegate is called, and each later call replaces the delegate.
 */
package permission;

/**
 * Holds the permission delegate that the host registers for the voice module; none until then.
 */
public final class VoiceModuleRegistry {
    private static final VoiceModuleRegistry INSTANCE = new VoiceModuleRegistry();

    /**
     * Declared volatile, so a delegate set on one thread is visible to readers on another.
     */
    private volatile PermissionDelegate permissionDelegate;

    public static VoiceModuleRegistry getInstance() {
        return INSTANCE;
    }

    public PermissionDelegate getPermissionDelegate() {
        return permissionDelegate;
    }

    public void setPermissionDelegate(PermissionDelegate delegate) {
        permissionDelegate = delegate;
    }
}
