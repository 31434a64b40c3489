// Stand-in for the navigation engine's native route handle (navigation engine, not rebuilt): nothing native to free here.
package handle;

public class RouteHandle {
    public void release() {
    }
}
