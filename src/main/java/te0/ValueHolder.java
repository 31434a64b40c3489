/*
 * Mutable holder for one string, reachable directly or through accessors.
 */
package te0;

public class ValueHolder {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
