// Stand-in for the voice assistant SDK's location config (speech recogniser host, not rebuilt): the host reads positions itself, so it keeps nothing.
package assistant;

import android.content.Context;

public class LocationConfig {

    public LocationConfig(Context context) {
    }
}
