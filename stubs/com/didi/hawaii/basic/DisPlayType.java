// Stand-in for the map SDK's display kinds (map renderer, not rebuilt): the status values of a map element.
package com.didi.hawaii.basic;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class DisPlayType {
    public static final int STATUS_HIDDEN = 0;
    public static final int STATUS_SHOWN = 1;

    private DisPlayType() {
    }

    @IntDef({STATUS_HIDDEN, STATUS_SHOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusType {
    }
}
