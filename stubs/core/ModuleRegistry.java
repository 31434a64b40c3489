// Stand-in for the identity-collect SDK (not served): its module registry; this build has no engine modules to add.
package core;

public final class ModuleRegistry {
    private ModuleRegistry() {
    }

    public static void register() {
    }
}
