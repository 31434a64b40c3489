/*
 * Holds a key, a string value and an int priority, set by the constructor and publicly mutable
 * afterward.
 */
package navigation;

public class TaggedValue {

    public TaggedValue(String key, String value, int priority) {
        this.key = key;
        this.value = value;
        this.priority = priority;
    }
    public String key;
    public String value;
    public int priority;
}
