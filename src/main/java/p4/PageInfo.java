/*
 * Mutable holder for one page's name, mixed-stack path, title and index; pageIndex stays zero
 * until it is set.
 */
package p4;

public class PageInfo {

    @PageConstants.PageName
    public String pageName;

    /**
     * 混合栈的path
     */
    public String pageUrl;

    /**
     * 混合栈的title
     */
    public String pageTitle;

    /**
     * 当前进行到第几页
     */
    public int pageIndex;

}
