// Stand-in for the app-log annotation of the logging tool (not served): marks a method whose calls the tool logs; nothing reads it here.
package ni0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface AppLog {
}
