// Stand-in for the service-registry SDK (not served): registrations are listed in META-INF/services and read by serviceloader.ServiceLoader.
package uz;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Registers the class as an implementation of the given component type under an alias. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Component {
    Class<?>[] value();

    String alias() default "";
}
