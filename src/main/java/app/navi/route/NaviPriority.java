/*
 * Mutable label, level and priority triple; the no-arg constructor gives an empty label and
 * PRIORITY_NORMAL, and leaves level at 0.
 */
package app.navi.route;

public class NaviPriority {
    /**
     * Only these two priority values are named; setPriority and the three-argument constructor
     * accept any int without checking it.
     */
    public static final int PRIORITY_NORMAL = 3;
    public static final int PRIORITY_HIGH = 4;

    public String label;
    public int priority;
    public int level;

    public NaviPriority() {
        this.label = "";
        this.priority = PRIORITY_NORMAL;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Sets all three fields exactly as given; unlike the no-arg constructor, it applies no default
     * priority, and a null label is kept.
     */
    public NaviPriority(String label, int level, int priority) {
        this.label = label;
        this.level = level;
        this.priority = priority;
    }
}
