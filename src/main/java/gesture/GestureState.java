/*
 * Mutable holder for an enabled flag, an active flag and a list of touch-type sets; it starts
 * disabled, inactive and with an empty list.
 */
package gesture;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GestureState {
    public boolean enabled;
    public boolean active;
    public List<Set<Integer>> touchTypes;

    public GestureState() {
        enabled = false;
        touchTypes = new ArrayList<>();
        active = false;
    }
}
