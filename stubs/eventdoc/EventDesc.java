// Stand-in for the event documentation annotation (not served): describes a tracked event; read by nothing at run time.
package eventdoc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface EventDesc {
    String desc();
}
