/*
 * Bundles a name, a string value and an int count; the constructor assigns n, v and l to them in
 * that order.
 */
package app.navi.route;

public class LabelItem {
    public LabelItem(String n, String v, int l) {
        this.name = n;
        this.value = v;
        this.count = l;
    }

    public String name;
    public String value;
    public int count;
}
