/*
 * Exposes a raw HashMap of parameters together with a tag string.
 */
package u30;

import java.util.HashMap;

public interface Parameterized {
    HashMap getParams();

    String getTag();
}
