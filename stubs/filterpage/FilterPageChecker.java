// Stand-in for the order-filter page module (not in the build): tells whether its page is showing.
package filterpage;

/** The filter page is not part of this build, so it is never open. */
public final class FilterPageChecker {

    private static final FilterPageChecker INSTANCE = new FilterPageChecker();

    private FilterPageChecker() {
    }

    public static FilterPageChecker getInstance() {
        return INSTANCE;
    }

    public boolean isOnFilterPage() {
        return false;
    }
}
