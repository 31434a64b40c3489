// Stand-in for the message SDK's paging state (not served): the page number reached.
package msgparams;

/** The page the message list has reached. */
public class ParamsManager {
    private int pageNumber;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
