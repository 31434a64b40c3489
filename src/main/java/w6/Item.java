/*
 * A mutable holder for one text string, reachable by field and by accessors.
 */
package w6;

public class Item {
    public String text;

    public Item(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
