// Stand-in for the identity-collect SDK's list util (not served): a comma-separated list, trimmed, empty items dropped.
package com.didi.safety.onesdk.recorder2;

import java.util.ArrayList;
import java.util.List;

public final class StringListUtils {
    private StringListUtils() {
    }

    public static List<String> splitToList(String text) {
        List<String> out = new ArrayList<>();
        if (text == null) {
            return out;
        }
        for (String item : text.split(",")) {
            if (!item.trim().isEmpty()) {
                out.add(item.trim());
            }
        }
        return out;
    }
}
