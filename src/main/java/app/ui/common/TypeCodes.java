/*
 * Integer code constants plus CodeDef, a source-retained marker annotation with no members.
 */
package app.ui.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TypeCodes {
    public static final int CODE_ZERO = 0;
    public static final int CODE_TWO = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CodeDef {}
}
