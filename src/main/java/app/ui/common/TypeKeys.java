/*
 * String key constants plus KeyDef, a source-retained marker annotation with no members that the
 * compiler discards after compiling.
 */
package app.ui.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TypeKeys {
    public static final String STATION_ENTRANCE_TYPE_KEY = "station_entrance_type";
    public static final String DEPARTURE_REC_TYPE_KEY = "departure_rec_type";

    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyDef {}
}
