/*
 * Holds string identifiers for three pages, plus an empty PageId annotation that is kept only in
 * source and has no runtime effect.
 */
package p4;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConfirmPageConstants {

    public static final String HOMEPAGE = "homepage";
    public static final String SMALL_MAP_HOMEPAGE = "smallmaphomepage";
    public static final String CONFIRM_PAGE = "confirmpage";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PageId {
    }
}
