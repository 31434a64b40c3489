// Stand-in for the tag library's model (not served): one tag of an order as the server sends it.
package tags;

import java.io.Serializable;

public class TagItem implements Serializable {
}
