// Stand-in for the module lifecycle SDK (not served): a listener the app registers with the registry.
package lifecycle;

public class LifecycleListener {
}
