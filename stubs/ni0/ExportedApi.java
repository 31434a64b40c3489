// Stand-in for the exported-API annotation of the build tools (not served): marks a method kept for other modules; nothing reads it here.
package ni0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ExportedApi {
}
