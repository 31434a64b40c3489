/*
 * Declares two page-name strings and a PageName annotation that is dropped after compilation;
 * PageInfo marks its pageName with it.
 */
package p4;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PageConstants {
    public static final String HOMEPAGE = "homepage";
    public static final String PICKUP_CONFIRM = "pickupconfirm";
    @Retention(RetentionPolicy.SOURCE)
     public @interface PageName {
    }
}
