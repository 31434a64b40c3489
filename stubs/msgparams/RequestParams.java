// Stand-in for the message SDK's request parameters (not served): which page of which tab, and how.
package msgparams;

/** A message-list request: refresh type 1 appends the next page, 2 may fall back to the cache. */
public class RequestParams {
    private final int tabType;
    private final int refreshType;
    private final int pageNumber;

    public RequestParams(int tabType, int refreshType, int pageNumber) {
        this.tabType = tabType;
        this.refreshType = refreshType;
        this.pageNumber = pageNumber;
    }

    public int getTabType() {
        return tabType;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public int getPageNumber() {
        return pageNumber;
    }
}
