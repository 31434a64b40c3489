// Stand-in for the navigation engine's route tag (navigation engine, not rebuilt): a typed text value.
package traffic;

public class TagEvent {
    public int type;
    public String value;
}
