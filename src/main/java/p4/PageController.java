/*
 * Holds a public enabled flag, which is true by default, and a PageListener.
 */
package p4;

public class PageController {

    /**
     * 是否要关闭
     */
    public boolean enabled = true;
    public PageListener listener;

}
