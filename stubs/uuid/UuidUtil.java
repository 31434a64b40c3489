// Stand-in for the device-id SDK's uuid helper (not served): one random session uuid for the process.
package uuid;

import java.util.UUID;

public final class UuidUtil {
    private static final String SUUID = UUID.randomUUID().toString();

    private UuidUtil() {
    }

    public static String getSuuid() {
        return SUUID;
    }
}
