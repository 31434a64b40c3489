// Stand-in for the navigation engine's navigation flags (navigation engine, not rebuilt): the navigation mode it runs in.
package flags;

public class NaviFlag {
    private final int mode;

    public NaviFlag(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
