// Stand-in for the address SDK's frame utils (not served): emptiness check.
package com.sdk.address.fastframe;

import java.util.Collection;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
