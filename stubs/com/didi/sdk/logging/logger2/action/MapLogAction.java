// Stand-in for the logging library (not served): a map of values logged as one line.
package com.didi.sdk.logging.logger2.action;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class MapLogAction extends SimpleLogAction {
    public Map<?, ?> map;

    @Override
    public byte[] toBytes() {
        return (level + " " + message + (extra == null || extra.isEmpty() ? "" : " [" + extra + "]") + " " + map + "\n")
                .getBytes(StandardCharsets.UTF_8);
    }
}
