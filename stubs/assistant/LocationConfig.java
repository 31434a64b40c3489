// Stand-in for the voice assistant SDK's location config (speech recogniser host, not rebuilt): holds the context it serves.
package assistant;

import android.content.Context;

public class LocationConfig {
    private final Context context;

    public LocationConfig(Context context) {
        this.context = context;
    }
}
